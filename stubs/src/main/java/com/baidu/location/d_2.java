/*
 * Stand-in for the Baidu location SDK's location listener (obfuscated name `d_2`):
 * a(BDLocation) receives a result, a(String, int) a diagnostic message.
 */
package com.baidu.location;

public interface d_2 {
    void a(BDLocation location);

    void a(String desc, int code);
}
