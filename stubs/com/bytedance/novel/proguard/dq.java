// Stand-in for the closed novel-reader SDK (Bytedance): a service the docker hands to u3.c_2.
package com.bytedance.novel.proguard;

public class dq {
}
