package com.aliyun.iot.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.seculink.lite.R;

/**
 * Bottom sheet of the login screen that asks how to register: by phone number
 * (R.id.btn_register_phone) or by email (R.id.btn_register_email). A tap on either is handed to
 * the listener set by the screen, which starts the flow and closes this dialog; "取消" only closes
 * it.
 */
public class RegisterFragment extends DialogFragment {

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Like show(), but also after the activity has saved its state. A dialog already showing is
     * left as it is.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        View.OnClickListener itemListener = v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        };
        view.findViewById(R.id.btn_register_phone).setOnClickListener(itemListener);
        view.findViewById(R.id.btn_register_email).setOnClickListener(itemListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    /**
     * The sheet's layout; its two choices carry the ids btn_register_phone and btn_register_email.
     */
    protected int layout() {
        return R.layout.frag_register;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width at the bottom of the screen, sliding in like the app's other bottom menus.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(com.example.tool.R.style.menu_animStyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
