// Stand-in for the closed novel-reader SDK (Bytedance): the default bv service.
package com.bytedance.novel.proguard;

public class fj implements bv {
}
