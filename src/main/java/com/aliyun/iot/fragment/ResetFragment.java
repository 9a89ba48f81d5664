package com.aliyun.iot.fragment;

import com.seculink.lite.R;

/**
 * Bottom sheet of the login screen that asks how to find the password again: by phone number
 * (R.id.btn_register_phone) or by email (R.id.btn_register_email). A tap on either is handed to
 * the listener set by the screen, which starts the password reset and closes this dialog; "取消"
 * only closes it.
 */
public class ResetFragment extends RegisterFragment {

    @Override
    protected int layout() {
        return R.layout.frag_reset;
    }
}
