// Stand-in for the location kit's task listener (the location device is not rebuilt here).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
