/*
 * Builds and shows custom-layout dialogs from static helpers: centered confirm and message boxes,
 * bottom sheets holding a list or a four-column grid, a text input box, a self-closing notice, and
 * a consent dialog with clickable links. Each helper follows the same sequence: inflate a layout,
 * fill its views, create an empty AlertDialog, show it, then place the inflated view in the dialog
 * window and set its gravity and size. User choices go back through the nested listener
 * interfaces. Handlers that report a choice dismiss the dialog first and then call the listener,
 * and they skip the call when the listener is null. No state is kept between calls, so every call
 * builds a new dialog.
 */
package com.example.tool.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tool.R;
import com.example.tool.adapter.GridListAdapter;
import com.example.tool.adapter.ListAdapter;
import com.example.tool.adapter.NetModeAdapter;
import com.example.tool.model.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static dialog helpers only. The Context passed in must be able to host a dialog window, such as
 * an Activity, and each call must run on a thread that can show UI.
 */
public class DialogUtil {

    /**
     * Callback pair for showCancelConfirmDiaLog. One of the two methods runs per button press,
     * after the dialog has been dismissed.
     */
    public interface OnCancelConfirmClickListener {
        void CancelListener();

        void ConfirmListener();
    }

    /**
     * Centered dialog with a title, a content text and two labelled buttons. Cancel and confirm
     * both close it, and each forwards to the matching method of cancelConfirmClickListener.
     */
    public static void showCancelConfirmDiaLog(Context context, String title, String content, String cancelBt, String confirmBt, final OnCancelConfirmClickListener cancelConfirmClickListener) {
        // The builder gets no title, message or buttons. It only supplies the dialog object, so
        // all visible content comes from dialogView.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_confirm, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancelBt);
        tvConfirm.setText(confirmBt);
        final Dialog dialog = builder.create();
        // An empty BitmapDrawable has no bitmap and draws nothing. The default dialog frame
        // disappears and only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // show must come before setContentView. AlertDialog installs its own content into the
        // window when it is first shown, and that would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The width is fixed from 300 through PixelUtil.dp2px and the height wraps the content, so
        // longer content makes the dialog taller but never wider.
        dialog.getWindow().setLayout(PixelUtil.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss comes before the callback, so the listener runs with this dialog already
                // closing. With a null listener the button just closes the dialog.
                dialog.dismiss();
                if (cancelConfirmClickListener != null) {
                    cancelConfirmClickListener.CancelListener();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (cancelConfirmClickListener != null) {
                    cancelConfirmClickListener.ConfirmListener();
                }
            }
        });
    }


    /**
     * Bottom sheet listing the strings in plays, with index passed unchanged to ListAdapter.
     * Tapping a row closes the sheet and reports that row's position. The cancel text only closes
     * it.
     */
    public static void showListDiaLog(Context context, String tips, List<String> plays, int index, final OnItemClickListener onItemClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        TextView tv_tips = dialogView.findViewById(R.id.tv_tips);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        RecyclerView rv_list = dialogView.findViewById(R.id.rv_list);
        tv_tips.setText(tips);
        ListAdapter listAdapter=new ListAdapter(context,plays,index);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(listAdapter);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        // The animation style is set on the window before show, so it also applies to the window's
        // entrance.
        window.setWindowAnimations(R.style.menu_animStyle);
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Both dimensions wrap the content, so the sheet's width and height follow the dialog_list
        // layout and the number of rows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The adapter's position is forwarded as is, so the caller can use it directly as an index
        // into plays.
        listAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Cancel closes the sheet without calling onItemClickListener, so the caller receives
        // nothing when no row is chosen.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet showing TopicBean items in a grid. It has no cancel control, so only a tapped
     * cell or the dialog's default cancel handling closes it. plays must not be null, because its
     * size is read before anything is shown.
     */
    public static void showGridListDiaLog(Context context, String tips, List<TopicBean> plays, final OnItemGridClickListener onItemClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_grid_list, null);
        TextView tv_tips = dialogView.findViewById(R.id.tv_tips);

        RecyclerView rv_list = dialogView.findViewById(R.id.rv_list);

        tv_tips.setText(tips);
        int items=plays.size()/8;
        // Four columns per row. For example, 10 topics fill rows of 4, 4 and 2, giving three rows.
        rv_list.setLayoutManager(new GridLayoutManager(context,4));
        GridListAdapter listAdapter=new GridListAdapter(context,plays);
        rv_list.setAdapter(listAdapter);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menu_animStyle);
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both the position and the tapped TopicBean are forwarded, so the caller does not need to
        // look the item up again in plays.
        listAdapter.setOnItemClickListener(new GridListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,TopicBean topicBean) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position,topicBean);
                }
            }
        });
    }

    /**
     * Array overload of showListDiaLog with the same layout, row handling and cancel behaviour.
     * Only the source of the strings differs.
     */
    public static void showListDiaLog(Context context, String tips, String[] values, int index, final OnItemClickListener onItemClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        TextView tv_tips = dialogView.findViewById(R.id.tv_tips);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        RecyclerView rv_list = dialogView.findViewById(R.id.rv_list);
        tv_tips.setText(tips);
        // The array is copied in order into a new ArrayList, so later writes to values do not
        // reach the adapter. A null array throws at values.length, and an empty array gives an
        // empty list.
        List<String> listData=new ArrayList<>();
        for(int i=0;i<values.length;i++){
            listData.add(values[i]);
        }
        ListAdapter listAdapter=new ListAdapter(context,listData,index);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(listAdapter);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menu_animStyle);
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same shape as showListDiaLog on the shared dialog_list layout, but NetModeAdapter builds the
     * rows from plays and index. A row tap closes the sheet and reports the position; cancel only
     * closes it.
     */
    public static void showNetModeDiaLog(Context context, String tips, List<String> plays, int index, final OnItemClickListener onItemClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        TextView tv_tips = dialogView.findViewById(R.id.tv_tips);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        RecyclerView rv_list = dialogView.findViewById(R.id.rv_list);
        tv_tips.setText(tips);
        NetModeAdapter listAdapter=new NetModeAdapter(context,plays,index);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(listAdapter);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menu_animStyle);
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // NetModeAdapter has its own click interface. Its position is passed on unchanged to the
        // caller's OnItemClickListener.
        listAdapter.setOnItemClickListener(new NetModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet with a tips text and a confirm button labelled by confirm. Confirm closes the
     * sheet and then calls onConfirmClickListener; cancel closes it without a callback.
     */
    public static void showConfirmDiaLog(Context context, String tips, String confirm, final OnConfirmClickListener onConfirmClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        TextView tv_tips = dialogView.findViewById(R.id.tv_tips);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_tips.setText(tips);
        tv_confirm.setText(confirm);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menu_animStyle);
        window.setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The confirm button uses OnMultiClickListener, whose callback is onMultiClick, while
        // cancel uses a plain View.OnClickListener.
        tv_confirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialog.dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Centered variant built on the same dialog_confirm layout. Only tips and the confirm text are
     * set, only confirm gets a handler, and that handler just closes the dialog without reporting
     * anything.
     */
    public static void showConfirmDiaLog(Context context, String tips, String confirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        TextView tv_tips = dialogView.findViewById(R.id.tv_tips);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        tv_tips.setText(tips);
        tv_confirm.setText(confirm);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The width comes from 330 through DensityUtil.dip2px and the height wraps the content.
        dialog.getWindow().setLayout(DensityUtil.dip2px(context, 330), WindowManager.LayoutParams.WRAP_CONTENT);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Centered text input dialog showing title and, in the empty field, hint. Confirm closes it
     * and passes the typed text to onEditClickListener; cancel discards the text.
     */
    public static void showEditDiaLog(Context context, String title, String hint, final OnEditClickListener onEditClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        TextView title_txtv = dialogView.findViewById(R.id.tv_title);
        final EditText ed_content = dialogView.findViewById(R.id.ed_content);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        title_txtv.setText(title);
        ed_content.setHint(hint);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content holds no text field, which
        // keeps the soft keyboard away from ed_content. Clearing these flags after setContentView
        // lets the EditText accept typing.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Requests that the soft keyboard open as soon as the window gains focus, so the user can
        // type without first tapping the field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setLayout(PixelUtil.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        tv_confirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dialog.dismiss();
                if (onEditClickListener != null) {
                    // The text is read after dismiss, which still works because the view keeps its
                    // content. An empty field gives an empty string, not null.
                    onEditClickListener.onEditClick(ed_content.getText().toString());
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Centered one-button message with a title, a message and a button label. The button only
     * closes the dialog.
     */
    public static void showMessageDiaLog(Context context, String title, String message, String confirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        TextView title_txtv = dialogView.findViewById(R.id.tv_title);
        TextView msg_txtv = dialogView.findViewById(R.id.tv_content);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        title_txtv.setText(title);
        msg_txtv.setText(message);
        tv_confirm.setText(confirm);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(PixelUtil.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        tv_confirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Centered one-button message whose texts all come from the dialog_ble_message layout.
     * title_txtv and msg_txtv are looked up but left unchanged, and confirm only closes the
     * dialog.
     */
    public static void showBleMessageDiaLog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ble_message, null);
        TextView title_txtv = dialogView.findViewById(R.id.tv_title);
        TextView msg_txtv = dialogView.findViewById(R.id.tv_content);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(PixelUtil.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        tv_confirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Activity overload of the message dialog that calls onConfirmClickListener after closing.
     * show is skipped while the activity is finishing, because adding a window for a finishing
     * activity can fail with a bad-token error. The window setup below still runs in that case, on
     * a dialog that never appears.
     */
    public static void showMessageDiaLog(Activity context, String title, String message, String confirm, final OnConfirmClickListener onConfirmClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        TextView title_txtv = dialogView.findViewById(R.id.tv_title);
        TextView msg_txtv = dialogView.findViewById(R.id.tv_content);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        title_txtv.setText(title);
        msg_txtv.setText(message);
        tv_confirm.setText(confirm);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        if (!context.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(PixelUtil.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        tv_confirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dialog.dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
            }
        });
    }

    /**
     * Like the three-string message dialog, but gravity is applied to the message text alone. For
     * example, Gravity.START left-aligns a long message while the window stays centered.
     */
    public static void showMessageDiaLog(Context context, String title, String message, String confirm, int gravity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        TextView title_txtv = dialogView.findViewById(R.id.tv_title);
        TextView msg_txtv = dialogView.findViewById(R.id.tv_content);
        TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
        title_txtv.setText(title);
        msg_txtv.setText(message);
        msg_txtv.setGravity(gravity);
        tv_confirm.setText(confirm);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(PixelUtil.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        tv_confirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * @param msg       消息内容
     * @param width     dp宽度
     * @param delayTime 延迟关闭时间 毫秒
     */
    public static void showSuccessDiaLog(final Activity activity, String msg, int width, int delayTime) {
        // Transparent notice near the bottom of the screen that closes itself after delayTime
        // milliseconds and has no buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_success, null);
        TextView messageBox = dialogView.findViewById(R.id.tv_text);
        messageBox.setText(msg);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        // The attributes are changed before show. The y value shifts the window away from the edge
        // named by its gravity, and since gravity is set to BOTTOM below, the notice sits 100
        // (through DensityUtil.dip2px) above the bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = DensityUtil.dip2px(activity, 100);
        window.setAttributes(params);
        // Colour 0 is fully transparent in ARGB, so only what the layout draws is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // A new dialog is never already showing, so in practice the guard rests on isFinishing.
        // That check skips showing a window the activity can no longer host.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // width goes through the same DensityUtil.dip2px conversion. For example, width 200 with
        // delayTime 2000 shows a notice 200 wide for two seconds.
        dialog.getWindow().setLayout(DensityUtil.dip2px(activity, width), WindowManager.LayoutParams.WRAP_CONTENT);
        // The no-argument Handler binds to the calling thread's Looper. This method must therefore
        // run on a thread that has one, normally the main thread, and the delayed dismiss also
        // runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the delay ends, the activity may be finishing or the dialog may already be
                // gone, so dismiss runs only when both checks pass.
                if (!activity.isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, delayTime);
    }

    /**
     * Centered dialog 250 wide (through DensityUtil.dip2px) with a close icon and a save text,
     * using the same finishing-activity guard before show. Close only dismisses; save dismisses
     * and then calls onConfirmClickListener.
     */
    public static void showWeChatDiaLog(final Activity activity, final OnConfirmClickListener onConfirmClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_wechat, null);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        TextView tv_save = dialogView.findViewById(R.id.tv_save);

        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(DensityUtil.dip2px(activity, 250), WindowManager.LayoutParams.WRAP_CONTENT);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
            }
        });
    }


    /**
     * Consent dialog that neither an outside touch nor a normal back press closes. It ends only
     * through agree, refuse, or one of two links inside the agreement text, and each of these
     * closes it and then calls the matching OnStartListener method.
     */
    public static void showStartDiaLog(Context context, final OnStartListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_satart, null);
        TextView tv_agreement = dialogView.findViewById(R.id.tv_agreement);
        TextView tv_agree = dialogView.findViewById(R.id.tv_agree);
        TextView tv_refuse = dialogView.findViewById(R.id.tv_refuse);
        final Dialog dialog = builder.create();
        Window win = dialog.getWindow();
        win.setBackgroundDrawable(new BitmapDrawable());
        builder.setCancelable(true);
        // Touches outside the window leave it open, so the user has to pick a button or a link.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = win.getAttributes();
        // The y offset of 15 (through PixelUtil.dp2px) moves the window from its centered
        // position. It is set before show so the first layout already uses it.
        params.y = PixelUtil.dp2px(context, 15);
        win.setAttributes(params);
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Same focus and soft-input setup as showEditDiaLog: the input-method flags are cleared
        // and the keyboard is asked to open when the window gains focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setLayout(PixelUtil.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);
        // Returning true for a back key event with repeat count 0 consumes it before the dialog's
        // own back handling, so a normal back press does not cancel this dialog. All other keys
        // are passed on unhandled.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        SpannableStringBuilder agreementText = new SpannableStringBuilder();
        // The spans below use fixed character offsets into R.string.agreement, so the string must
        // be at least 15 characters long or setSpan throws IndexOutOfBoundsException. If the
        // string's wording changes, the links land on whatever characters sit at those offsets.
        agreementText.append(context.getString(R.string.agreement));

        // Tapping the first linked range closes the dialog and calls onPrivacyPolicy.
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPrivacyPolicy();
                }
            }

            // Draws the link in the paint's link colour with no underline. The ForegroundColorSpan
            // set on the same range below also applies a colour there.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // Tapping the second linked range closes the dialog and calls onUserAgreement.
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onUserAgreement();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        // The ends are exclusive. Characters 2 to 7 form the privacy link, characters 9 to 14 form
        // the user agreement link, and the character at 8 between them stays plain.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        agreementText.setSpan(privacyPolicySpan, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan privacyPolicyColor = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        agreementText.setSpan(privacyPolicyColor, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        agreementText.setSpan(userAgreementSpan, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(userAgreementColor, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans,
        // and neither link would respond.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(agreementText);
        // Agree and refuse are the two button exits. Each closes the dialog before calling its
        // listener method, in the same order as the links.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onRefuse();
                }
            }

        });

    }

    /**
     * Row callback shared by both showListDiaLog overloads and showNetModeDiaLog. position is the
     * adapter's index of the tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Grid callback for showGridListDiaLog, carrying the tapped position together with its
     * TopicBean.
     */
    public interface OnItemGridClickListener {
        public void onItemClick(int position,TopicBean topicBean);
    }

    /**
     * Single-action callback used by the confirm, message and save dialogs. It runs after the
     * dialog has been dismissed.
     */
    public interface OnConfirmClickListener {
        public void onConfirmClick();
    }

    /**
     * Receives the text from showEditDiaLog's input field when confirm is pressed; it is never
     * called on cancel.
     */
    public interface OnEditClickListener {
        public void onEditClick(String text);
    }

    /**
     * The four exits of showStartDiaLog. Exactly one of these methods runs per dialog, because
     * each path dismisses the dialog as it calls its method.
     */
    public interface OnStartListener {
        public void onAgree();

        public void onRefuse();

        public void onPrivacyPolicy();

        public void onUserAgreement();
    }

}
