/* Stand-in for XUpdate's OnUpdateFailureListener (com.xuexiang.xupdate.listener). */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
