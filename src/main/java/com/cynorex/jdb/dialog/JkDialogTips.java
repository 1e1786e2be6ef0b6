/*
 * Shows a tip dialog with an optional title, a message and up to two buttons, laid out from
 * jk_dialog_tips at the screen width minus 56 dp. Callers fill the texts, flag and listener
 * through the setters before the first show. onCreate, which runs once on that show, applies flag,
 * and initView copies the texts into the views that ButterKnife bound. A button tap closes the
 * dialog and then reports to the listener.
 */
package com.cynorex.jdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.iningke.baseproject.utils.UIUtils;
import com.cynorex.jdb.R;
import com.cynorex.jdb.utils.DialogHelper;

public class JkDialogTips extends Dialog {
    private boolean flag = true;//点击区域外及返回键是否关闭弹窗true-允许false-不允许
    /**
     * Stored for callers through getType; nothing in this class acts on it.
     */
    private String type = "";
    private String title = "";
    private String message = "";
    private String confirm = "";
    private String cancel = "";
    private OnInterfaceListener listener;

    public String getType() {
        return type;
    }

    public JkDialogTips(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!flag) {
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        } else {
            this.setCanceledOnTouchOutside(true);//点击区域外是否关闭弹窗
            this.setCancelable(true);//手机返回键是否关闭弹窗
        }
        Window window = getWindow();
        View custom_dialog = View.inflate(getContext(), R.layout.jk_dialog_tips, null);
        window.setContentView(custom_dialog);
        // Example: if UIUtils.width is 1080 and dip2px(56) gives 168, the window is 912 px wide,
        // and its height follows the content.
        window.setLayout(UIUtils.width - UIUtils.dip2px(56), ViewGroup.LayoutParams.WRAP_CONTENT);//宽度适配
        // Must follow setContentView and precede initView, which dereferences the bound text
        // views.
        ButterKnife.bind(this, custom_dialog);
        initView();
    }

    TextView tv_title;
    TextView tv_message;
    TextView tv_cancel;
    TextView tv_confirm;

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // An empty message leaves tv_message visible with whatever text the layout gives it,
        // unlike the title and buttons, which are hidden when empty.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setText(confirm);
        } else {
            tv_confirm.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(cancel);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        // Clears DialogHelper's shared reference on every dismiss, including the back key, an
        // outside touch and button taps, but not when DialogHelper replaces it with a newer one.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                DialogHelper.destroyJkTips();
            }
        });
    }


    public void onClick(View v) {
        // Taps on the outer layout also arrive here and match neither case, so they do nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The dialog is closed before the listener call, so the listener runs with the
                // dialog already hidden.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * Only read in onCreate, so it must be set before the first show to take effect.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public interface OnInterfaceListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * May stay null; onClick then only dismisses.
     */
    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

}
