/*
 * Live panel for recording a track. A Timer counts elapsed seconds, and fixes passed to
 * onLocationUpdate add up the distance and save sampled points through AiCreateViewModel.
 * onCreateDialog calls bindViews, which finds the views, wires the buttons and the long-press
 * finish gesture, and starts the timer. The first saved point also creates the TrackStartBean for
 * trackId. Finishing with under 0.1 m of distance offers deletion; a longer track has its start
 * record updated when ivClose is tapped. callback is used without null checks, so it must be set
 * before the dialog shows.
 */
package com.belrarex.wxmap.dialog;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.belrarex.wxmap.R;
import com.belrarex.wxmap.bean.LocationBean;
import com.belrarex.wxmap.database.TrackLineBean;
import com.belrarex.wxmap.database.TrackStartBean;
import com.belrarex.wxmap.model.AiCreateViewModel;
import com.belrarex.wxmap.utlis.HelperUtils;
import com.belrarex.wxmap.view.CircularProgressView;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

public class TrackRecordDialogFragment extends DialogFragment {
    public AiCreateViewModel viewModel = new AiCreateViewModel();


    public boolean paused = false; // 跟踪状态

    /**
     * A new Timer is made at each start. pauseRecord, finishRecord and onDismiss cancel it, and
     * resumeRecord replaces it with a fresh one.
     */
    public Timer timer;

    //  距离（米）
    public float distance = 0f;

    //  持续时间 （秒）
    public int elapsedSeconds = 0;


    public View progressContainer;

    public ValueAnimator progressAnimator;

    public CircularProgressView progressView;
    public RelativeLayout finishTouchLayout;

    public LinearLayout finishLayout;
    public LinearLayout goonLayout;
    public TextView durationView;
    public TextView altitudeView;
    public TextView distanceView;
    public TextView pauseView;
    public TextView titleView;
    public TextView startAddressView;
    public TextView endAddressView;
    public TextView startTimeView;
    public TextView endTimeView;

    public Callback callback;


    /**
     * 海拔
     */
    public double altitude = 0f;


    /**
     * The previous fix. When null, the next fix only becomes the baseline and adds no distance.
     */
    public LocationBean lastLocation;
    /**
     * Starts at the time onCreateDialog runs, so the first save needs more than 2 s after opening.
     * It is also the end time shown and stored on finish.
     */
    public long lastPointTime = 0;
    /** The distance recorded when the last point was saved. */
    public float lastPointDistance = 0f;
    public String trackId = "";
    /** The track type chosen in TrackTypeDialogFragment. */
    public String trackType = "跑步";
    /**
     * Stays true until savePoint first runs; that first point creates the track's start record.
     */
    public boolean firstPoint = true;
    /**
     * Address of the most recently saved point. It becomes the end address on finish.
     */
    public String lastAddress = "";
    /**
     * startAddress and startTime are taken from the first saved point. They stay empty and 0 until
     * a point is saved.
     */
    public String startAddress = "";
    public long startTime = 0;
    /**
     * Also the progress animator's duration, so the ring is full exactly when finishRecord
     * fires.
     */
    public final long longPressDelay = 3000;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment. The
     * long-press runnable is posted to it.
     */
    public Handler handler = new Handler();

    public final void observeViewModel() {

    }

    /**
     * Cancelling the Timer stops elapsedSeconds from growing. A cancelled Timer cannot be
     * scheduled again, which is why resume calls startTimer.
     */
    private void pauseRecord(View v) {
        paused = true;
        titleView.setText("轨迹已暂停记录");
        pauseView.setVisibility(View.GONE);
        goonLayout.setVisibility(View.VISIBLE);


        if (timer != null) {
            timer.cancel();
        }


    }

    private void resumeRecord(View v) {
        // 重新开始恢复记录
        paused = false;
        // The fixes taken while paused are not handed here: the next one starts the distance anew.
        lastLocation = null;
        titleView.setText("轨迹记录中...");
        pauseView.setVisibility(View.VISIBLE);
        goonLayout.setVisibility(View.GONE);
        startTimer();
    }


    private void onExportClick(View v) {
        // 点击了导出的按钮
        callback.onExport(trackId);

    }


    /**
     * The ivClose handler. Under 0.1 m it shows the delete tip. Otherwise it reports onClose,
     * writes lastPointTime, distance, elapsedSeconds and lastAddress to the start record, and
     * dismisses; onDismiss then stops the timer. It also runs when the summary from finishRecord
     * is on screen.
     */
    private void onFinishClick(View v) {
        if (distance < 0.1) {
            showFinishTip();
        } else {
            // 关闭
            callback.onClose();
            viewModel.updateTrackStart(trackId, lastPointTime, distance,
                    elapsedSeconds, lastAddress);
            dismiss();
        }
    }


    /**
     * Runs from the long-press runnable on the main handler. It stops the timer and shows the
     * summary but leaves the dialog open; ivClose closes it.
     */
    private void finishRecord() {
        finishRequested = true;
        stopProgressAnimation();
        // Same 0.1 m threshold as onFinishClick. Below it the timer keeps running while the tip is
        // open.
        if (distance < 0.1) {
            showFinishTip();
        } else {
            // 完成
            if (timer != null) {
                timer.cancel();
            }
            titleView.setText("轨迹已记录");
            pauseView.setVisibility(View.GONE);
            goonLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);

            // If no point has been saved yet (saving needs more than 5 m), startAddress is empty
            // and startTime is still 0 when formatted.
            startAddressView.setText(startAddress);
            endAddressView.setText(lastAddress);
            startTimeView.setText(HelperUtils.formatTimestamp(startTime));
            endTimeView.setText(HelperUtils.formatTimestamp(lastPointTime));

            callback.onClose();
        }
    }

    ///.  是否请求了完成
    /// true: 请求完成
    public boolean finishRequested = false;

    /**
     * One runnable instance is created per bind, so removeCallbacks on release removes the same
     * object that ACTION_DOWN posted.
     */
    public final void bindFinishTouch() {
        // 长按3秒回调 finishRecord
        final Runnable longPressRunnable = new Runnable() {
            @Override
            public void run() {
                finishRecord();

            }
        };

        finishTouchLayout.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    progressView.setVisibility(View.VISIBLE);
                    progressContainer.setVisibility(View.VISIBLE);
                    startProgressAnimation();
                    finishRequested = false;
                    // Example: released at 2.5 s, the runnable is removed and the ring goes back
                    // to 0. Held for the full 3000 ms, finishRecord runs.
                    handler.postDelayed(longPressRunnable, longPressDelay);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    handler.removeCallbacks(longPressRunnable);
                    stopProgressAnimation();
                    progressView.setVisibility(View.GONE);
                    progressContainer.setVisibility(View.GONE);
                    break;
            }
            // Returning true consumes the gesture, so the later UP and CANCEL events of the same
            // touch reach this listener.
            return true;
        });
    }


    /**
     * The tip cannot be cancelled, so the user must pick ivClose to keep recording or ivConfirm to
     * delete the track.
     */
    public final void showFinishTip() {
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity(), R.style.DialogNoBackground).create();
        Window window = alertDialog.getWindow();
        // show() comes first because AlertDialog installs its own content when first shown. That
        // would replace a layout set earlier.
        alertDialog.show();
        window.setContentView(R.layout.dialog_finish_record_tip);
        alertDialog.setCancelable(false);


        window.findViewById(R.id.ivClose).setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        window.findViewById(R.id.ivConfirm).setOnClickListener(v -> {

            confirmDelete(alertDialog, v);

        });


    }

    /**
     * Removes the start record for trackId, tells the caller, then closes both the tip and this
     * dialog.
     */
    private void confirmDelete(AlertDialog alertDialog, View v) {
        // 当前的 trackId 删除本地的轨迹记录
        viewModel.deleteTrackStartById(trackId);
        callback.onDelete(trackId);

        alertDialog.dismiss();
        dismiss();

    }

    /**
     * Each ACTION_DOWN makes a new animator from 0 to 100. A release cancels it through
     * stopProgressAnimation.
     */
    public final void startProgressAnimation() {

        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(longPressDelay);
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.start();
    }

    public void startTimer() {
        // 持续计时器
        timer = new Timer();
        // Delay 0 makes the first tick fire at once, so each start or resume adds a second
        // straight away. Example: resuming at 10 s shows 11 right away.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 更新秒数
                elapsedSeconds++;

                // 更新UI
                updateDurationText();
            }
        }, 0, 1000);
    }

    public final void updateDurationText() {
        // Timer ticks run on a background thread, so the text change is posted to the view's UI
        // thread.
        durationView.post(new Runnable() {
            @Override
            public void run() {
                durationView.setText(HelperUtils.formatHms(elapsedSeconds));

            }
        });
    }


    public final void stopProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Resets the ring so the next press starts empty.
        progressView.setProgress(0);
    }

    private void onProgressUpdate(ValueAnimator animation) {
        // The cast is safe because the animator was built with ofInt.
        int value = (int) animation.getAnimatedValue();
        progressView.setProgress(value);

    }


    public final void bindViews(Dialog dialog) {
        progressContainer = dialog.findViewById(R.id.viewPro);
        finishTouchLayout = dialog.findViewById(R.id.rlFinish);
        progressView = dialog.findViewById(R.id.progress_circle);

        // Runs after the three views it uses are found just above.
        bindFinishTouch();


        // 初始化视图
        durationView = dialog.findViewById(R.id.tvDuring);
        altitudeView = dialog.findViewById(R.id.tvLookUp);

        distanceView = dialog.findViewById(R.id.tvDistance);
        pauseView = dialog.findViewById(R.id.tvPause);
        titleView = dialog.findViewById(R.id.tvTitle);
        startAddressView = dialog.findViewById(R.id.tvStartAddress);
        endAddressView = dialog.findViewById(R.id.tvEndAddress);
        startTimeView = dialog.findViewById(R.id.tvStartTime);
        endTimeView = dialog.findViewById(R.id.tvEndTime);
        goonLayout = dialog.findViewById(R.id.llGoon);
        finishLayout = dialog.findViewById(R.id.llFinish);


        titleView.setOnClickListener(TrackRecordDialogFragment::onTitleClick);
        pauseView.setOnClickListener(this::pauseRecord);
        dialog.findViewById(R.id.tvGoon).setOnClickListener(this::resumeRecord);

        // 导出按钮
        dialog.findViewById(R.id.tvDaochu).setOnClickListener(this::onExportClick);

        ///. finish记录按钮
        dialog.findViewById(R.id.ivClose).setOnClickListener(this::onFinishClick);
        // Counting starts when the views are bound, that is when the dialog is created, not at the
        // first fix.
        startTimer();
    }

    // 空方法，不执行任何操作
    public static void onTitleClick(View v) {

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ///. 最后的点的时间是当前
        lastPointTime = System.currentTimeMillis();
        observeViewModel();
        Dialog dialog = new Dialog(getActivity(), R.style.BottomTransDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_track_record);
        // With back blocked here and by the key listener below, only this class's own handlers
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


        bindViews(dialog);


        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true; // 消费该事件，阻止返回键起作用
                }
                return false;
            }
        });


        return dialog;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    /// . 取消计时器
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Stops the ticks so they no longer post to the views after close.
        if (timer != null){
            timer.cancel();
        }
        super.onDismiss(dialog);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public interface Callback {
        void onExport(String trackId);

        void onDelete(String trackId);

        void onClose();
    }


    /**
     * Takes one fix from the owner. Latitude and longitude are strings parsed with
     * Double.parseDouble, which throws on text that isn't a number. Each step's length in metres
     * comes from calculateLineDistance and is added to distance. A point is saved when more than
     * 2000 ms have passed since the last saved one and the distance has grown by more than 5 m.
     * Example: last saved at 100 m, fixes at 103 m and 106 m; only the second qualifies, and only
     * if 2 s have passed.
     */
    public void onLocationUpdate(double altitude, LocationBean locationBean, String trackId) {

        // 海拔
        this.altitude = altitude;


        // 距离
        if (lastLocation != null) {
            DPoint lastPoint = new DPoint(Double.parseDouble(lastLocation.getLat()),
                    Double.parseDouble(lastLocation.getLng()));
            DPoint currentPoint = new DPoint(Double.parseDouble(locationBean.getLat()),
                    Double.parseDouble(locationBean.getLng()));
            float addDistance = CoordinateConverter.calculateLineDistance(lastPoint, currentPoint);
            distance += addDistance;

            if (distanceView != null) {
                // Dividing by 1000 turns metres into kilometres, e.g. 1234.5 m gives 1.2345 before
                // rounding to 2 places.
                distanceView.setText(HelperUtils.roundFloat(distance / 1000, 2) + "");
            }


            // 如果距离上次的点时间大于2s，且距离大于5，则记录
            if (System.currentTimeMillis() - lastPointTime > 2000
                    && distance - lastPointDistance > 5) {

                // These marks are updated before the asynchronous lookup, so fixes arriving before
                // the address comes back do not save the same span again.
                lastPointTime = System.currentTimeMillis();
                lastPointDistance = distance;
                // 保存轨迹到本地数据库: the point as it was taken, with the address of where it was taken once that is looked up
                long pointTime = lastPointTime;
                float pointDistance = distance;
                int pointSeconds = elapsedSeconds;
                // The point is saved inside the address callback, so it is written only when that
                // callback runs.
                viewModel.getWeatherAddress(locationBean, address -> {
                    savePoint(new TrackLineBean(trackType, pointTime, pointDistance, pointSeconds, Double.parseDouble(locationBean.getLng()),
                            Double.parseDouble(locationBean.getLat()), address, trackId));
                    return Unit.INSTANCE;
                });
            }


        }

        // Updated on every call, saved or not, so each step is measured from the previous update;
        // a point is saved once the steps since the last saved one add up to over 5 m.
        lastLocation = locationBean;
        // 海拔


        if (altitudeView != null) {
            // Shows the raw double through string concatenation, with no rounding.
            altitudeView.setText(altitude + "");
        }


    }

    /**
     * Records the point's address as the latest one and saves the point. The first call also
     * creates the TrackStartBean from this point's time and address, with zero and empty
     * placeholders for the other fields; onFinishClick later fills those through updateTrackStart.
     */
    private void savePoint(TrackLineBean trackLineBean) {
        lastAddress = trackLineBean.getAddress();
        viewModel.saveTrackPoint(trackLineBean);


        /// . 保存第一个点
        if (firstPoint) {
            firstPoint = false;
            this.startAddress = lastAddress;
            startTime = trackLineBean.getTrackTime();
            TrackStartBean trackStartBean = new TrackStartBean(trackType, startTime,
                    0, 0f, 0, startAddress, "", this.trackId);
            viewModel.saveTrackStart(trackStartBean);

        }
    }

}
