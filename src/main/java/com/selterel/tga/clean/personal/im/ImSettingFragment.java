/*
 * Settings screen for private messages: whether messages are accepted and from whom (everyone,
 * followed users, or fans at a chosen grade), which unread red dots show, and an optional
 * auto-greeting. The presenter loads the stored settings and calls back the view methods, which
 * set the toggles and radios; onSettingsLoaded then snapshots the resulting state as savedEvent.
 * Listeners keep the grade seek bar, the plus and minus buttons and the labels in step through the
 * shared gradeIndex. When the view is destroyed, buildEvent reads the widgets back into an
 * ImSetEvent, which is posted on the EventBus only if it differs from the snapshot.
 */
package com.selterel.tga.clean.personal.im;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.IMSettingEntity;
import com.selterel.basedomain.entity.clean.ImSetEvent;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpStatusFragment;
import com.selterel.tga.clean.view.ToggleButton;
import com.selterel.utils.android.ViewUtils;

/**
 * 私信相关Fragment
 */

public class ImSettingFragment extends MvpStatusFragment implements ImSettingView {

    @BindView(R.id.tb_accept_im_set)
    ToggleButton tbAcceptImSet;  //接受私信设置

    @BindView(R.id.fl_accept_im_sub_set)
    ViewGroup imAcceptSetLayout; //接受私信子控件

    @BindView(R.id.cb_accept_all_im)
    RadioButton acceptAllImCheck;      //接受全部人的私信

    @BindView(R.id.cb_accept_follows_im)
    RadioButton acceptFollowsImCheck;  //接受关注者的私信

    @BindView(R.id.cb_accept_grade_im)
    RadioButton acceptGradeImCheck;    //接收榜一以上的粉丝的私信

    @BindView(R.id.tv_grade_1)
    TextView tvGrade1;

    @BindView(R.id.tv_grade_2)
    TextView tvGrade2;

    @BindView(R.id.grade_seek_bar)
    SeekBar seekBar;                //榜一设置滑条

    @BindView(R.id.tv_grade_float)
    TextView tvGrade;//滑动过程中的提示

    @BindView(R.id.img_reduce)
    ImageView imgReduce;

    @BindView(R.id.img_plus)
    ImageView imgPlus;

    @BindView(R.id.tb_red_point_set)
    ToggleButton tbRedPointSet;     //红点

    @BindView(R.id.ll_red_point_set)
    ViewGroup redPointSetLayout;

    @BindView(R.id.rb_accept_all_red_point)
    RadioButton acceptAllRedPointCheck;      //显示全部私信红点

    @BindView(R.id.rb_accept_sys_msg_red_point)
    RadioButton acceptNoSysMsgRedPointCheck;  //显示部分私信红点

    @BindView(R.id.rl_auto_greet)
    RelativeLayout rlAutoGreet;

    @BindView(R.id.tb_auto_greet)
    ToggleButton tbAutoGreet;           //自动问候

    @BindView(R.id.et_auto_greet)
    EditText etAutoGreet;               //自动问候结果

    @BindView(R.id.content)
    View content;

    @Inject
    ImSettingPresenter presenter;
    /**
     * Index into gradeValues for the grade currently shown; the seek bar, the buttons, the labels
     * and buildEvent all read it.
     */
    private int gradeIndex;
    /**
     * The only selectable grades. Seek bar progress is a grade minus the first value, so the snap
     * positions are 0, 7, 17 and 22.
     */
    private final int[] gradeValues = new int[]{8,15,25,30};
    private final int firstGradeValue = gradeValues[0];
    /**
     * Baseline taken once loading finishes; saveSettings compares against it, and while it is null
     * nothing is posted.
     */
    private ImSetEvent savedEvent;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        buildSubComponent().inject(this);
    }

    protected ImSettingPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {
        // Without an injected presenter nothing can be loaded, so the error state is shown at
        // once.
        if (presenter != null) {
            showLoading(true);
            presenter.loadSettings();
        } else {
            showError(true);
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Listeners are attached here, so they are already in place when the presenter callbacks
        // call setChecked on the widgets.
        setupImListeners();
        setupRedPointListeners();
        setupGreetListeners();
    }

    private void setupImListeners() {
        tbAcceptImSet.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ToggleButton toggleButton, boolean isChecked) {
                // Showing the sub-options and picking "everyone" as the default choice keeps
                // buildEvent from finding the toggle on with no radio selected.
                setViewVisible(isChecked, imAcceptSetLayout);
                if (isChecked) {
                    acceptAllImCheck.setChecked(true);
                }
            }
        });

        acceptGradeImCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateGradeLabels(b);
                // Leaving the grade option resets the grade to its lowest value, 8, at progress 0,
                // so the next selection of the grade option starts from there.
                if(!b) {
                    seekBar.setProgress(0);
                    gradeIndex = 0;
                    updateGradeDisplay();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is clamped into the bar's range before it is mapped to a grade.
                if (progress < 0) {
                    seekBar.setProgress(0);
                }
                if (progress > seekBar.getMax()) {
                    seekBar.setProgress(seekBar.getMax());
                }
                selectGradeIndex(progress);
                updateGradeDisplay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The floating value is shown only while dragging; touching the bar also selects
                // the grade option.
                tvGrade.setVisibility(View.VISIBLE);
                acceptGradeImCheck.setChecked(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                selectGradeIndex(seekBar.getProgress());
                updateGradeDisplay();
                // Snaps the thumb to the chosen grade's position: a release at progress 10 selects
                // index 1, grade 15, and moves the thumb to 15 - 8 = 7.
                seekBar.setProgress(gradeValues[gradeIndex]-firstGradeValue);
                tvGrade.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The hide runs 2000 ms later, when the view may already be unbound and
                        // the field null.
                        if (tvGrade != null) {
                            tvGrade.setVisibility(View.GONE);
                        }
                    }
                }, 2000);
            }
        });
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptGradeImCheck.setChecked(true);
                // At the top index (3, grade 30) the grade option is still selected, but the value
                // does not change.
                if(gradeIndex!=3) {
                    gradeIndex++;
                    updateGradeDisplay();
                    seekBar.setProgress(gradeValues[gradeIndex]-firstGradeValue);
                }
            }
        });

        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At index 0 the click does nothing, and unlike plus it does not select the grade
                // option.
                if(gradeIndex!=0) {
                    acceptGradeImCheck.setChecked(true);
                    gradeIndex--;
                    updateGradeDisplay();
                    seekBar.setProgress(gradeValues[gradeIndex]-firstGradeValue);
                }
            }
        });
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // Retry after an error: loading is shown again and the same load is repeated.
        showLoading(true);
        if (presenter != null) {
            presenter.loadSettings();
        }
    }

    private void setupRedPointListeners() {
        tbRedPointSet.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ToggleButton toggleButton, boolean isChecked) {
                setViewVisible(isChecked, redPointSetLayout);
                // Turning red dots on defaults to showing them for all messages.
                if(isChecked) {
                    acceptAllRedPointCheck.setChecked(true);
                }
            }
        });
    }

    private void setupGreetListeners() {
        tbAutoGreet.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ToggleButton toggleButton, boolean isChecked) {
                setViewVisible(isChecked,etAutoGreet);
                // On enabling with an empty field, the text last saved under "im_greet" by
                // buildEvent is filled back in, if any exists.
                if (isChecked && TextUtils.isEmpty(etAutoGreet.getText().toString())) {
                    String greet = PreferenceHelper.getString(getContext(), "im_greet", "");
                    if (!TextUtils.isEmpty(greet)) {
                        etAutoGreet.setText(greet);
                    }
                }
            }
        });
    }

    private void setViewVisible(boolean b, View v) {
        if(b) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Both grade labels are highlighted while the grade option is checked and muted otherwise.
     */
    private void updateGradeLabels(boolean b) {
        setTextColorByState(b, tvGrade1);
        setTextColorByState(b, tvGrade2);
    }

    private void setTextColorByState(boolean b, TextView tv) {
        if (b) {
            tv.setTextColor(Color.parseColor("#ff7e00"));
        } else {
            tv.setTextColor(Color.parseColor("#5a6674"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im_setting;
    }

    @Override
    public void onImSwitchOff() {
        tbAcceptImSet.setChecked(false);
    }

    @Override
    public void onImAllAccepted() {
        // The toggle is set before the radio so the specific choice wins over the "everyone"
        // default that the toggle listener may apply.
        tbAcceptImSet.setChecked(true);
        acceptAllImCheck.setChecked(true);
    }

    @Override
    public void onImFollowsAccepted() {
        tbAcceptImSet.setChecked(true);
        acceptFollowsImCheck.setChecked(true);
    }

    @Override
    public void onGradeSelected(int grade) {
        tbAcceptImSet.setChecked(true);
        acceptGradeImCheck.setChecked(true);
        // Looks up the index of the loaded grade; if it matches none of gradeValues, gradeIndex
        // keeps its previous value. A grade of 25 gives index 2 and progress 17.
        for (int i = 0; i < gradeValues.length; i++) {
            if(grade == gradeValues[i]) {
                gradeIndex = i;
                break;
            }
        }
        seekBar.setProgress(gradeValues[gradeIndex]-firstGradeValue);
        updateGradeDisplay();
    }

    private void updateGradeText(int grade) {
        String gradeStr = "";
        // Pads single-digit grades to two digits, so 8 becomes "08", before inserting them into
        // the im_set_grade format string on tvGrade1.
        if (grade < 10) {
            gradeStr = "0" + grade;
        } else {
            gradeStr = grade + "";
        }
        tvGrade1.setText(String.format(getResources().getString(R.string.im_set_grade), gradeStr));
    }

    @Override
    public void onRedPointOff() {
        tbRedPointSet.setChecked(false);
    }

    @Override
    public void onRedPointAll() {
        tbRedPointSet.setChecked(true);
        acceptAllRedPointCheck.setChecked(true);
    }

    @Override
    public void onRedPointNoSys() {
        // As with the message toggle, the toggle comes first so the specific radio ends up
        // checked.
        tbRedPointSet.setChecked(true);
        acceptNoSysMsgRedPointCheck.setChecked(true);
    }

    @Override
    public void onGreetingLoaded(String greeting) {
        rlAutoGreet.setVisibility(View.VISIBLE);
        // An empty greeting counts as the feature being off.
        if (TextUtils.isEmpty(greeting)) {
            tbAutoGreet.setChecked(false);
        } else {
            tbAutoGreet.setChecked(true);
            etAutoGreet.setText(greeting);
        }
    }

    @Override
    public void hideGreetingRow() {
        rlAutoGreet.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        showError(true);
    }

    @Override
    public void onSettingsLoaded(IMSettingEntity.Data data) {
        // Brings the sub-layouts and label colors in line with whatever the callbacks left
        // checked, then reveals the content and records the baseline.
        setViewVisible(tbAcceptImSet.isChecked(), imAcceptSetLayout);
        setViewVisible(tbRedPointSet.isChecked(), redPointSetLayout);
        setViewVisible(tbAutoGreet.isChecked(), etAutoGreet);
        updateGradeLabels(acceptGradeImCheck.isChecked());
        showDefaultStatus();
        content.setVisibility(View.VISIBLE);
        savedEvent = buildEvent();
    }

    @Override
    public void onDestroyView() {
        // Saving runs before the superclass call. If any widget field has already been cleared,
        // buildEvent returns null and nothing is posted.
        saveSettings();
        super.onDestroyView();
    }

    /**
     * Builds the event from the widgets. The receive codes are 1 everyone, 2 followed, 3 grade
     * with the grade value, and 4 off. The remind codes are 1 all, 2 the second dot option, and 3
     * off. With a toggle on but no matching radio checked, that option is left unset.
     */
    public ImSetEvent buildEvent() {
        // A cleared view field means the bindings are gone, so null is returned instead of reading
        // the widgets.
        if (ViewUtils.isAnyNull(tbAcceptImSet, acceptAllImCheck, acceptFollowsImCheck, acceptGradeImCheck,
                tbRedPointSet, acceptAllRedPointCheck, acceptNoSysMsgRedPointCheck, tbAutoGreet, etAutoGreet)) {
            return null;
        }
        ImSetEvent event = new ImSetEvent();
        //接收私信设置
        if (tbAcceptImSet.isChecked()) {
            if (acceptAllImCheck.isChecked()) {
                event.setReceiveOption(1);
            } else if (acceptFollowsImCheck.isChecked()) {
                event.setReceiveOption(2);
            } else if (acceptGradeImCheck.isChecked()) {
                event.setReceiveOption(3);
                event.setReceiveGrade(gradeValues[gradeIndex]);
            }
        } else {
            event.setReceiveOption(4);
        }
        //红点设置
        if (tbRedPointSet.isChecked()) {
            if (acceptAllRedPointCheck.isChecked()) {
                event.setRemindOption(1);
            } else if (acceptNoSysMsgRedPointCheck.isChecked()) {
                event.setRemindOption(2);
            }
        } else {
            event.setRemindOption(3);
        }

        //自动问候结果设置
        if (tbAutoGreet.isChecked()) {
            String greetText = etAutoGreet.getText().toString();
            if (!TextUtils.isEmpty(greetText)) {
                event.setGreetingOption(greetText);
                PreferenceHelper.putString(getContext(), "im_greet", greetText);
            }
        } else {
            event.setGreetingOption("");
        }
        return event;
    }

    public void saveSettings() {
        ImSetEvent event = buildEvent();
        // The comparison relies on ImSetEvent.equals. If settings never loaded, savedEvent is null
        // and nothing is posted.
        if (event != null && savedEvent != null && !event.equals(savedEvent)) {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Keeps the label next to the bar and the floating hint showing the same grade.
     */
    private void updateGradeDisplay() {
        updateGradeText(gradeValues[gradeIndex]);
        tvGrade.setText(gradeValues[gradeIndex] + "");
    }

    /**
     * Maps seek bar progress to the nearest grade band: 0 to 3 gives index 0, 4 to 12 gives 1, 13
     * to 19 gives 2, and 20 or more gives 3; negative values also give 0. It sets gradeIndex and
     * returns the snapped progress, for example 14 gives index 2 and returns 17.
     */
    private int selectGradeIndex(int progress) {
        int value = -1;
        if (progress >= 0 && progress <= 3) {
            gradeIndex = 0;
            value = gradeValues[gradeIndex] - firstGradeValue;
        } else if (progress >= 4 && progress <= 12) {
            gradeIndex = 1;
            value = gradeValues[gradeIndex] - firstGradeValue;
        } else if (progress >= 13 && progress <= 19) {
            gradeIndex = 2;
            value = gradeValues[gradeIndex] - firstGradeValue;
        } else if (progress >= 20) {
            gradeIndex = 3;
            value = gradeValues[gradeIndex] - firstGradeValue;
        } else {
            gradeIndex = 0;
            value = gradeValues[gradeIndex] - firstGradeValue;
        }
        return value;
    }
}
