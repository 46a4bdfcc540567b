// Stand-in for the closed novel-reader SDK (Bytedance): the default dd service.
package com.bytedance.novel.proguard;

public class fi implements dd {
}
