// Stand-in for the closed novel-reader SDK (Bytedance): the default ck service.
package com.bytedance.novel.proguard;

public class fl implements ck {
}
