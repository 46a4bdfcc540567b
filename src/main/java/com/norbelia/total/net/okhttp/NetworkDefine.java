/*
 * Groups the network-status constants into one enum: none, Wi-Fi and cellular WWAN. Each constant
 * carries an integer code of 0, 1 or 2. Callers read that code through value() or get_value().
 */
package com.norbelia.total.net.okhttp;

public final class NetworkDefine {
    /****************************************************************************************
     * @ 数据网络状态
     ****************************************************************************************/
    public enum NetworkStatus {
        MC_NETWORK_STATUS_NONE(0),
        MC_NETWORK_STATUS_WIFI(1),
        MC_NETWORK_STATUS_WWAN(2);
        private int _value;
        NetworkStatus(int value) {
            _value = value;
        }
        public int get_value() { return _value; }
        public void set_value(int _value) { this._value = _value; }
        /**
         * Delegates to get_value(), so both accessors return the same code, for example 1 for
         * MC_NETWORK_STATUS_WIFI.
         */
        public int value(){
            return get_value();
        }
    }
}
