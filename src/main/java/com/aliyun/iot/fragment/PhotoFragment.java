/*
 * Lists the pictures and recordings stored in the user's app folder as a three-column grid, with
 * one full-width header per day. getData rescans both folders, sorts by time and rebuilds
 * fileBeans in place; a pull to refresh, the REFRESH_PHOTO event and a delete all call it. In edit
 * mode a tap toggles a file's selection, and the bottom bar can select all, invert, delete or copy
 * pictures to the phone's album. isAllSelected and getSelected read the selection from fileBeans
 * each time they are called. Outside edit mode, tapping a picture opens the viewer at that
 * picture; tapping a recording does nothing.
 */
package com.aliyun.iot.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.aliyun.iot.demo.databinding.FragPhotoBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tool.adapter.PictureAdapter;
import com.example.tool.base.BaseFragment;
import com.example.tool.event.MyEvent;
import com.example.tool.model.FileBean;
import com.example.tool.model.FragmentSelectModel;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.FileUtil;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.TimeUtil;
import com.example.tool.tool.Utils;
import com.example.tool.view.EditView;
import com.seculink.lite.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Local album: the snapshots (<files>/<user>/photo/<millis>.jpg) and recordings
 * (<files>/<user>/video/<millis>.mp4) the app saved, newest first, under one header per day.
 */
public class PhotoFragment extends BaseFragment {

    private FragPhotoBinding mDataBinding;
    private PictureAdapter pictureAdapter;
    /**
     * The adapter's own list: day headers (item type 0) followed by that day's files (item type 1).
     */
    private List<FileBean> fileBeans = new ArrayList<>();
    /**
     * While true, taps toggle selection instead of opening pictures, and pull-to-refresh is off.
     */
    private boolean isEdit = false;
    /**
     * Built with the creating thread's looper; the download thread posts its closing toast here.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.frag_photo, container, false);
        // onCreateView can run again, and EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        getData();
        return mDataBinding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (null == event) return;
        switch (event.getTYPE()) {
            case REFRESH_PHOTO:
                //截图或录像已保存，重新读取相册
                getData();
                break;

            case FRAGMENT:
                // Leaving the album tab (main tab 2) ends the selection.
                FragmentSelectModel fragmentSelectModel = (FragmentSelectModel) event.getOBJECT();
                // Only leaving the album ends edit mode; selecting tab 2 again keeps the current
                // state.
                if (fragmentSelectModel.MainFragment != 2 && isEdit) {
                    setEdit(false);
                }
                break;
        }
    }

    private void initView() {
        // The adapter gets the fileBeans object itself; getData always refills that object and
        // never assigns a new list.
        pictureAdapter = new PictureAdapter(fileBeans);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // A day header takes the whole row; files sit three to a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return fileBeans.get(position).getItemType() == 0 ? 3 : 1;
            }
        });
        mDataBinding.recycler.setLayoutManager(layoutManager);
        // bindToRecyclerView attaches the adapter to the recycler, so the click listeners below
        // apply to its rows.
        pictureAdapter.bindToRecyclerView(mDataBinding.recycler);
    }

    private void initListener() {
        mDataBinding.btnEdit.setOnClickListener(btnEditListener);
        mDataBinding.ibCancel.setOnClickListener(ibCancelListener);
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = fileBeans.get(position);
                // Headers ignore taps.
                if (fileBean.getItemType() != 1) return;
                if (isEdit) {
                    fileBean.setSelected(!fileBean.isSelected());
                    pictureAdapter.notifyItemChanged(position);
                    updateEditView();
                } else if (fileBean.getMediaType() == 1) {
                    openPhoto(fileBean);
                }
            }
        });
        // The check mark shows only on a selected file; tapping it takes the file out again.
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                fileBeans.get(position).setSelected(false);
                pictureAdapter.notifyItemChanged(position);
                updateEditView();
            }
        });
        mDataBinding.editView.addOnClickListener(new EditView.OnClickListener() {
            @Override
            public void OnCheckAllClick(View view) {
                // Selects every file, or clears them all when every file is already selected.
                boolean all = isAllSelected();
                // Headers are skipped; only files take part in the selection.
                for (FileBean fileBean : fileBeans) {
                    if (fileBean.getItemType() == 1) fileBean.setSelected(!all);
                }
                pictureAdapter.notifyDataSetChanged();
                updateEditView();
            }

            @Override
            public void OnInverseClick(View view) {
                // Flips each file on its own, so a partial selection becomes its complement.
                for (FileBean fileBean : fileBeans) {
                    if (fileBean.getItemType() == 1) fileBean.setSelected(!fileBean.isSelected());
                }
                pictureAdapter.notifyDataSetChanged();
                updateEditView();
            }

            @Override
            public void OnDeleteClick(View view) {
                // Deletion happens only after the user confirms.
                DialogUtil.showConfirmDiaLog(getContext(), getString(R.string.delete_file_tips), getString(R.string.confirm), new DialogUtil.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The selection is read when the user confirms, not when the dialog opens.
                        for (FileBean fileBean : getSelected()) {
                            FileUtil.deleteFile(fileBean.getUrl());
                        }
                        showToast(getString(R.string.delete_succeed));
                        // Leaving edit mode clears selections, and the rescan then rebuilds the
                        // list from what is still on disk.
                        setEdit(false);
                        getData();
                    }
                });
            }

            @Override
            public void onDownloadClick(View view) {
                // The selection is copied before the thread starts, so later taps cannot change
                // what is saved.
                List<FileBean> selected = getSelected();
                if (selected.size() == 0) {
                    showToast(getString(R.string.select_file_tips));
                    return;
                }
                // The worker thread and its closing toast use the application context, captured
                // here on the UI thread.
                Context context = getContext().getApplicationContext();
                // Only pictures go to the phone's album; recordings stay in the app's folder.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (FileBean fileBean : selected) {
                            if (fileBean.getMediaType() != 1) continue;
                            // Decoding and saving run on this worker thread, one picture at a
                            // time.
                            Bitmap bitmap = BitmapFactory.decodeFile(fileBean.getUrl());
                            FileUtil.saveBitmap(context, bitmap);
                        }
                        // The toast is posted back after every selected picture has been handled,
                        // so it appears once per download.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, R.string.download_success, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).start();
            }
        });
    }

    private OnMultiClickListener btnEditListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Each file comes with a header, so an empty fileBeans means the album has no files
            // and edit mode is refused.
            if (fileBeans.size() == 0) return;
            setEdit(true);
        }
    };

    private OnMultiClickListener ibCancelListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            setEdit(false);
        }
    };

    /**
     * Edit mode swaps the edit button for cancel and raises the bottom bar; leaving it clears
     * every selection.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        mDataBinding.btnEdit.setVisibility(edit ? View.GONE : View.VISIBLE);
        mDataBinding.ibCancel.setVisibility(edit ? View.VISIBLE : View.GONE);
        // No pull-to-refresh while selecting, so a reload cannot drop the selection.
        mDataBinding.srl.setEnabled(!edit);
        if (edit) {
            mDataBinding.editView.show();
        } else {
            mDataBinding.editView.hide();
            // Headers are cleared too, which does no harm; the full notify redraws every check
            // mark.
            for (FileBean fileBean : fileBeans) {
                fileBean.setSelected(false);
            }
            pictureAdapter.notifyDataSetChanged();
        }
        // The bar's icons are refreshed on entry as well as on exit.
        updateEditView();
    }

    private void updateEditView() {
        // The check-all icon is active only when every file is selected; the delete icon is active
        // when at least one file is.
        mDataBinding.editView.setTvCheckAllDrawable(isAllSelected());
        mDataBinding.editView.setTvDeleteDrawable(getSelected().size() != 0);
    }

    private boolean isAllSelected() {
        boolean hasFile = false;
        for (FileBean fileBean : fileBeans) {
            if (fileBean.getItemType() != 1) continue;
            hasFile = true;
            if (!fileBean.isSelected()) return false;
        }
        // With no files this returns false, so check-all on an empty list selects nothing and
        // reports nothing selected.
        return hasFile;
    }

    private List<FileBean> getSelected() {
        List<FileBean> selected = new ArrayList<>();
        for (FileBean fileBean : fileBeans) {
            if (fileBean.getItemType() == 1 && fileBean.isSelected()) selected.add(fileBean);
        }
        return selected;
    }

    /**
     * The viewer gets every picture of the album in the order shown, starting at the one tapped.
     */
    private void openPhoto(FileBean item) {
        List<String> photos = new ArrayList<>();
        int pos = 0;
        for (FileBean fileBean : fileBeans) {
            if (fileBean.getItemType() != 1 || fileBean.getMediaType() != 1) continue;
            // pos counts pictures only, not adapter rows. In [header, recording, picture A,
            // picture B], tapping B gives pos 1.
            if (fileBean == item) pos = photos.size();
            photos.add(fileBean.getUrl());
        }
        // The viewer receives the local paths as a JSON array; isHttpUrl false marks them as
        // files, not web addresses.
        ARouter.getInstance()
                .build("/app/PhotoActivity")
                .withString("json", JSON.toJSONString(photos))
                .withInt("pos", pos)
                .withBoolean("isFromPicture", true)
                .withBoolean("isHttpUrl", false)
                .navigation();
    }

    /**
     * Reads both folders again and rebuilds the list.
     */
    private void getData() {
        // A detached fragment has no context to resolve the folder, so nothing is read.
        if (getContext() == null) return;
        List<FileBean> files = new ArrayList<>();
        // Pictures get media type 1 and recordings media type 2; the rest of the class relies on
        // these values.
        addFiles(files, new File(getFilesPath(getContext()) + "/photo/"), ".jpg", 1);
        addFiles(files, new File(getFilesPath(getContext()) + "/video/"), ".mp4", 2);
        // Newest first.
        Collections.sort(files, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));

        fileBeans.clear();
        FileBean header = null;
        String day = null;
        for (FileBean fileBean : files) {
            // The day key is built from seconds (milliseconds divided by 1000). Because files are
            // sorted, all files of one day are adjacent, so each day gets exactly one header.
            String fileDay = TimeUtil.getTimeDes(fileBean.getCreateTime() / 1000, "-");
            if (header == null || !fileDay.equals(day)) {
                day = fileDay;
                header = new FileBean();
                header.setItemType(0);
                // The header takes the time of its newest file, which comes first after sorting.
                header.setCreateTime(fileBean.getCreateTime());
                fileBeans.add(header);
            }
            if (fileBean.getMediaType() == 1) {
                // Besides the flat list, each header keeps that day's pictures and recordings in
                // its own lists.
                header.photos.add(fileBean);
            } else {
                header.videos.add(fileBean);
            }
            fileBeans.add(fileBean);
        }
        pictureAdapter.notifyDataSetChanged();

        mDataBinding.srl.setRefreshing(false);
        mDataBinding.layoutNoDate.setVisibility(fileBeans.size() == 0 ? View.VISIBLE : View.GONE);
        mDataBinding.recycler.setVisibility(fileBeans.size() == 0 ? View.GONE : View.VISIBLE);
        // The rebuilt entries are new, unselected objects, so an edit in progress keeps no
        // selection. Edit mode ends if the album is now empty; otherwise only the bar's icons are
        // refreshed.
        if (isEdit) {
            if (fileBeans.size() == 0) {
                setEdit(false);
            } else {
                updateEditView();
            }
        }
    }

    /**
     * Adds the files of dir that end with suffix. A file is dated by its name (the millisecond it
     * was saved), or by its last change when the name is not a number.
     */
    private void addFiles(List<FileBean> files, File dir, String suffix, int mediaType) {
        File[] list = dir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, and then
        // nothing is added.
        if (list == null) return;
        for (File file : list) {
            // Subfolders and files with any other ending are skipped.
            if (!file.isFile() || !file.getName().endsWith(suffix)) continue;
            long createTime;
            try {
                // The name without its ending is the time: 12345.jpg gives 12345, while IMG_1.jpg
                // throws and falls back to lastModified.
                createTime = Long.parseLong(file.getName().substring(0, file.getName().length() - suffix.length()));
            } catch (NumberFormatException e) {
                createTime = file.lastModified();
            }
            FileBean fileBean = new FileBean();
            fileBean.setItemType(1);
            fileBean.setMediaType(mediaType);
            fileBean.setCreateTime(createTime);
            fileBean.setUrl(file.getPath());
            files.add(fileBean);
        }
    }

    /**
     * The same per-user folder the snapshot and recording code writes to.
     */
    public String getFilesPath(Context context) {
        String cachePath;
        // External app storage is used when it is mounted or cannot be removed; otherwise the
        // internal files folder is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = Objects.requireNonNull(context.getExternalFilesDir(null)).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        return cachePath + "//" + Utils.getUserPhone();
    }
}
