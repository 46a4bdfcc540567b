// Stand-in for the closed novel-reader SDK (Bytedance): the default bt service.
package com.bytedance.novel.proguard;

public class fh implements bt {
}
