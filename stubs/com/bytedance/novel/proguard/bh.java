// Stand-in for the closed novel-reader SDK (Bytedance): a service type of the docker.
package com.bytedance.novel.proguard;

public interface bh {
}
