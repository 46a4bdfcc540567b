/*
 * Decides whether web preloading is on from the JSON string returned by dl.a_5.c() and reports the
 * answer through a Function1 callback. invoke() runs the check, so the object can be handed over
 * as a Function0.
 */
package quavomex;

import com.bytedance.novel.proguard.cj;
import com.bytedance.novel.proguard.dl;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PreLoadChecker extends Lambda implements Function0 {

    final Function1 callback;

    PreLoadChecker(Function1 callback) {
        super(0);
        this.callback = callback;
    }

    public final void checkPreLoadEnabled() {
        try {
            // Expects a shape like {"web_preload":{"enable":"1"}}; a missing key makes get return
            // null, which the following check turns into an exception caught below.
            String para = dl.a_5.c();
            JsonParser parser = new JsonParser();
            JsonElement jsonObject = parser.parse(para);
            Intrinsics.checkNotNullExpressionValue(jsonObject, "JsonParser().parse(para)");
            JsonElement webPreLoadObject = jsonObject.getAsJsonObject().get("web_preload");
            Intrinsics.checkNotNullExpressionValue(webPreLoadObject, "JsonParser().parse(para)\u2026Object.get(\"web_preload\")");
            JsonElement enableObject = webPreLoadObject.getAsJsonObject().get("enable");
            Intrinsics.checkNotNullExpressionValue(enableObject, "JsonParser().parse(para)\u2026                        )");
            String enableStr = enableObject.getAsString();
            // Only the exact text "1" counts: the string "1" or the number 1 give true, while "0",
            // "true" or 1.0 give false.
            boolean isEnablePreLoad = Intrinsics.areEqual(enableStr, "1");
            callback.invoke(isEnablePreLoad);
        } catch (Throwable throwable) {
            // Any failure, including malformed JSON or a non-object value, is logged and treated
            // as disabled.
            cj.a.a(QuavomexDocker.COMPANION.getLogTag(), "[enablePreLoad]"
                    + throwable.getMessage());
            callback.invoke(false);
        }
    }

    @Override
    public Object invoke() {
        checkPreLoadEnabled();
        return Unit.INSTANCE;
    }
}
