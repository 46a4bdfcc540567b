package novel.channel

import config.SdkConfig

/**
 * Gives the channel screen the reader SDK's config.
 */
object SdkHolder {
    val provider = Provider()

    class Provider {
        // The result is nullable, so callers must handle a missing config.
        fun config(): SdkConfig? = SdkConfig.getInstance()
    }
}
