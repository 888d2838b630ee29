/*
 * Shows a picker with one list of units from BaseApplication.getFirstUnit() and a second list of
 * the departments of the selected unit. setListener and initData use views that initViews finds,
 * so initViews has to run first. initData builds both adapters and seeds the selection from index
 * mPosition. Taps in either list update the unit and department fields, and confirm passes those
 * four values to the listener. Tapping the title area only closes the dialog.
 */
package com.zalvivan.doubleDefense.module.mine.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.dialog.BaseDialog;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.mine.adapter.ChoiceDeparTmentAdapter;
import com.zalvivan.doubleDefense.module.mine.adapter.ChoiceUnitAdapter;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;

import java.util.Objects;

//选择单位和部门弹框
public class SwitchCompanyDepartmentDialog extends BaseDialog {

    private ImageView mCancel;
    private RecyclerView mUnitRecyclerView;
    private RecyclerView mDepartmentRecyclerView;
    private Button mConfirmButton;
    /**
     * Used both as the default unit index and as the default department index. It is never
     * reassigned here, so both defaults are the first entries.
     */
    private int mPosition = 0;
    private ChoiceUnitAdapter mUnitAdapter;
    private ChoiceDeparTmentAdapter mDepartmentAdapter;
    /**
     * The four selection fields below are what confirm reports. They stay null until initData or a
     * tap sets them.
     */
    private String mUnitName;
    private String mUnitSn;
    private String mDepartmentSn;
    private String mDeparTmentName;
    private OnItemClickListener mOnItemClickListener;
    private String mTitleName;
    private MediumFontTextView mTitleNameView;
    private RelativeLayout mTitleLayout;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.layout_app_unit_deparment_dialog;
    }

    @Override
    public void initViews(View view) {

        mCancel = view.findViewById(R.id.cancel_image);
        mUnitRecyclerView = view.findViewById(R.id.unit_recycleView);
        mDepartmentRecyclerView = view.findViewById(R.id.department_recycleView);
        mConfirmButton = view.findViewById(R.id.confirm_button);
        mTitleNameView = view.findViewById(R.id.dialog_title_name);
        mTitleLayout = view.findViewById(R.id.title_layout);

        // Without a title, the text already in the layout stays.
        if (!TextUtil.isEmpty(mTitleName)) {
            mTitleNameView.setText(mTitleName);
        }

        // Each list gets its own LinearLayoutManager, because RecyclerView does not allow one
        // manager to be attached to two views.
        setLayout();
        setLinearLayout();
        setDialog();
    }

    private void setDialog() {
        // requireNonNull throws if the dialog has no window yet. The flag is set and then cleared,
        // so the window is left without FLAG_NOT_FOCUSABLE.
        Objects.requireNonNull(getDialog().getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    @Override
    public void setListener() {
        // Closes the dialog without calling the listener, so no selection is reported.
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getDialog().dismiss();
            }
        });

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then reports the current selection. All four values are null
                // when there were no units, and the department values are null when the chosen
                // unit has no children.
                getDialog().dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mUnitSn,mUnitName,mDepartmentSn,mDeparTmentName);
                }
            }
        });

    }

    @Override
    public void initData() {
        // Both adapters are built only when the cached unit list has an entry at mPosition. With a
        // null or empty list, both lists stay empty and confirm reports nulls. Example: with 3
        // units and mPosition 0, unit 0 and its department 0 become the initial selection.
        if (BaseApplication.getInstance().getFirstUnit() != null && BaseApplication.getInstance().getFirstUnit().size() > mPosition) {
            initUnitRecyclerView();
            initDepartmentRecyclerView();

            mUnitName = BaseApplication.getInstance().getFirstUnit().get(mPosition).getUnitName();
            mUnitSn = BaseApplication.getInstance().getFirstUnit().get(mPosition).getUnitSn();
            // If the first unit has no children, the default department stays null.
            if (BaseApplication.getInstance().getFirstUnit().get(mPosition).getChildren() != null
                    && BaseApplication.getInstance().getFirstUnit().get(mPosition).getChildren().size() > mPosition){
                mDeparTmentName = BaseApplication.getInstance().getFirstUnit().get(mPosition).getChildren().get(mPosition).getDepartmentName();
                mDepartmentSn = BaseApplication.getInstance().getFirstUnit().get(mPosition).getChildren().get(mPosition).getDepartmentSn();
            }
        }
    }

    /**
     * mTitleName is read only in initViews, so this has to be called before the view is built to
     * take effect.
     */
    public void setTitleName(String title) {
        mTitleName = title;
    }

    private void initUnitRecyclerView() {

        // Takes the shared list from BaseApplication, which is the list MineHomeModel.saveUnitInfo
        // stores.
        mUnitAdapter = new ChoiceUnitAdapter(getActivity(), BaseApplication.getInstance().getFirstUnit());

        mUnitAdapter.setOnItemClickListener(new ChoiceUnitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FirstDepartment unitInfo, int position) {
                // Marks the tapped row as selected and redraws the whole list so the old highlight
                // clears.
                mUnitAdapter.setThisPosition(position);
                mUnitAdapter.notifyDataSetChanged();

                // Relies on mDepartmentAdapter, which initData creates before any row can be
                // tapped. The department list is swapped to the new unit's children, and its
                // highlight moves back to index mPosition.
                mDepartmentAdapter.setFirstList(unitInfo.getChildren());
                mDepartmentAdapter.setThisPosition(mPosition);
                mDepartmentAdapter.notifyDataSetChanged();

                // A new unit also resets the department to its child at mPosition, or clears it
                // when the unit has none, replacing any earlier department choice.
                mUnitSn = unitInfo.getUnitSn();
                mUnitName = unitInfo.getUnitName();
                if (unitInfo.getChildren() != null && unitInfo.getChildren().size() > mPosition) {
                    mDepartmentSn = unitInfo.getChildren().get(mPosition).getDepartmentSn();
                    mDeparTmentName = unitInfo.getChildren().get(mPosition).getDepartmentName();
                } else {
                    mDepartmentSn = null;
                    mDeparTmentName = null;
                }
            }
        });

        mUnitRecyclerView.setAdapter(mUnitAdapter);
        mUnitRecyclerView.setFocusable(true);
        mUnitRecyclerView.setFocusableInTouchMode(true);
        mUnitRecyclerView.requestFocus();
    }

    private void initDepartmentRecyclerView() {

        // Starts with the children of the unit at mPosition, which matches the default unit set in
        // initData.
        mDepartmentAdapter = new ChoiceDeparTmentAdapter(getActivity(), BaseApplication.getInstance().getFirstUnit().get(mPosition).getChildren());

        mDepartmentAdapter.setOnItemClickListener(new ChoiceDeparTmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FirstDepartment firstDepartment, int position) {
                // A department tap changes only the department fields. The unit stays as last
                // chosen.
                mDepartmentAdapter.setThisPosition(position);
                mDepartmentAdapter.notifyDataSetChanged();

                mDepartmentSn = firstDepartment.getDepartmentSn();
                mDeparTmentName = firstDepartment.getDepartmentName();
            }
        });

        mDepartmentRecyclerView.setAdapter(mDepartmentAdapter);
        mDepartmentRecyclerView.setFocusable(true);
        mDepartmentRecyclerView.setFocusableInTouchMode(true);
        // Focus is requested after the unit list asks for it, so the department list ends up
        // holding focus.
        mDepartmentRecyclerView.requestFocus();
    }

    /**
     * Attaches a vertical manager to the unit list. setLayout does the same for the department
     * list.
     */
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mUnitRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mDepartmentRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Receives the values held when confirm is tapped, in the order unit sn, unit name, department
     * sn, department name.
     */
    public interface OnItemClickListener {

        // 单元和部門
        void onItemClick(String unitSn, String unitName, String departmentSn, String departmentName);
    }

}
