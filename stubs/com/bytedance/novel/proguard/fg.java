// Stand-in for the closed novel-reader SDK (Bytedance): the default bh service.
package com.bytedance.novel.proguard;

public class fg implements bh {
}
