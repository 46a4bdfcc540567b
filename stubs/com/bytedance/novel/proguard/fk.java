// Stand-in for the closed novel-reader SDK (Bytedance): the default cb service.
package com.bytedance.novel.proguard;

public class fk implements cb {
}
