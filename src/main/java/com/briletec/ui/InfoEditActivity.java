/*
 * Lets a user fill in or edit personal and financial profile details and submit them to the
 * server. onCreate pre-fills each row from the session user, turning stored codes into display
 * text through FormOptions. Tapping a row either opens LocationActivity for the city, with the
 * result read in onActivityResult, or loads that row's option list into one shared optionSelector.
 * On commit, onClick checks the name and ID number, converts each displayed text back into its
 * code with the same lists, and sends the map through Api.updateUser. apply requests the product
 * that was passed in when the screen opened.
 */
package com.briletec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.AppSession;
import com.briletec.FormOptions;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.ProgressSubscriber;
import com.briletec.entity.ItemValueEntity;
import com.briletec.entity.ProductEntity;
import com.briletec.entity.RegionEntity;
import com.briletec.entity.UserEntity;
import com.briletec.util.IdCardValidator;
import com.briletec.widget.HwOneLoopSelector;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.util.NsActivityManager;
import org.zw.android.framework.app.AppBundleUtil;
import org.zw.android.framework.util.StringUtils;

public class InfoEditActivity extends BaseStackActivity {

    /**
     * The product passed in under "_obj"; apply closes every screen instead of applying when this
     * is null.
     */
    ProductEntity product;

    int flag;

    /**
     * The two EditTexts take typed input. Each TextView holds the display text of a chosen option,
     * and this text is the only record of the choice until commit converts it back to a code.
     */
    @Bind(R.id.ed_name)
    EditText edName;
    @Bind(R.id.ed_id)
    EditText edIdCard;
    @Bind(R.id.ed_city)
    TextView cityTv;
    @Bind(R.id.ed_culture)
    TextView cultureTv;
    @Bind(R.id.ed_work)
    TextView workTv;
    @Bind(R.id.ed_income)
    TextView incomeTv;
    @Bind(R.id.ed_income_type)
    TextView incomeTypeTv;
    @Bind(R.id.ed_pledge)
    TextView pledgeTv;
    @Bind(R.id.ed_fund)
    TextView fundTv;
    @Bind(R.id.ed_credit_size)
    TextView creditSizeTv;
    @Bind(R.id.ed_house)
    TextView houseTv;
    @Bind(R.id.ed_car)
    TextView carTv;
    @Bind(R.id.ed_has_loans)
    TextView hasLoansTv;
    @Bind(R.id.ed_insurance)
    TextView insuranceTv;
    @Bind(R.id.ed_credit_record)
    TextView creditRecordTv;

    /**
     * One selector instance serves every option row. It is created in onCreate, so onClick depends
     * on onCreate having run first.
     */
    HwOneLoopSelector optionSelector ;


    /**
     * A single handler for all fourteen tappable views, dispatching on view id; the view binder
     * attaches a listener to exactly these ids.
     */
    @OnClick({R.id.city_layout,R.id.culture_layout,R.id.work_layout,R.id.income_layout,R.id.income_type_layout,R.id.pledge_layout,R.id.fund_layout,R.id.credit_size_layout,R.id.house_layout,R.id.car_layout,R.id.has_loans_layout,R.id.insurance_layout, R.id.credit_record_layout, R.id.bnt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_layout:
                // Request code 1001 must match the check in onActivityResult, which writes the
                // picked city into cityTv.
                startActivityForResultTo(activity,LocationActivity.class,1001);
                break;
            case R.id.culture_layout:
                // A tap is ignored while the selector is showing, so its list and title are not
                // swapped mid-selection. Otherwise it gets the row id with that row's list.
                // onCreate and commit must use the same list for each row so that code and text
                // convert back and forth.
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.culture_layout,FormOptions.educationLevels);
                    optionSelector.setTitle("文化程度");
                }
                break;
            case R.id.work_layout:
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.work_layout,FormOptions.occupations);
                    optionSelector.setTitle("职业身份");
                }
                break;
            case R.id.income_layout:
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.income_layout,FormOptions.incomeRanges);
                    optionSelector.setTitle("月收入");
                }
                break;
            case R.id.income_type_layout:
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.income_type_layout,FormOptions.salaryTypes);
                    optionSelector.setTitle("收入形式");
                }
                break;
            case R.id.pledge_layout:
                if (!optionSelector.isShow()){
                    // The pledge row uses the loanOverdueHistory list here, in onCreate and at
                    // commit, where its code is sent as socialSecurity. All three places must
                    // change together.
                    optionSelector.setData(R.id.pledge_layout,FormOptions.loanOverdueHistory);
                    optionSelector.setTitle("本地社保");
                }
                break;
            case R.id.fund_layout:
                if (!optionSelector.isShow()){
                    // Likewise, the fund row uses cardOverdueHistory in all three places, and its
                    // code is sent as accFound.
                    optionSelector.setData(R.id.fund_layout,FormOptions.cardOverdueHistory);
                    optionSelector.setTitle("本地公积金");
                }
                break;
            case R.id.credit_size_layout:
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.credit_size_layout,FormOptions.assetBalances);
                    optionSelector.setTitle("信用卡额度");
                }
                break;
            case R.id.house_layout:
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.house_layout,FormOptions.housingStatuses);
                    optionSelector.setTitle("名下房产");
                }
                break;
            case R.id.car_layout:
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.car_layout,FormOptions.vehicleStatuses);
                    optionSelector.setTitle("名下车产");
                }
                break;
            case R.id.has_loans_layout:
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.has_loans_layout,FormOptions.yesNoOptions);
                    optionSelector.setTitle("是否有成功贷款");
                }
                break;
            case R.id.insurance_layout:
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.insurance_layout,FormOptions.lifeInsuranceOptions);
                    optionSelector.setTitle("个人保险");
                }
                break;
            case R.id.credit_record_layout:
                if (!optionSelector.isShow()){
                    optionSelector.setData(R.id.credit_record_layout,FormOptions.creditRecords);
                    optionSelector.setTitle("信用记录");
                }
                break;
            case R.id.bnt_commit:
                String name = getTrimmedText(edName);
                String idCard = getTrimmedText(edIdCard);

                // The name is checked first, so an empty name is reported even when the ID number
                // is also invalid. Only one toast appears per tap, and nothing is sent unless both
                // checks pass.
                if (StringUtils.isEmpty(name)) {
                    showToast("请输入您的姓名");
                } else if (!IdCardValidator.isValid(idCard)) {
                    showToast("请输入有效的身份证号");
                } else {

                    // Only realName, cardId and platform are always sent. Every other key is added
                    // only when its row's text matches an entry in that row's list, so a blank or
                    // unmatched row is left out instead of being sent empty.
                    Map<String,String> map = new HashMap<>();

                    map.put("realName",name);
                    map.put("cardId",idCard);
                    map.put("platform","android");

                    // The city is matched by displayed name against the session's regions. For
                    // example, if cityTv shows a name with no matching region, neither cityId nor
                    // cityValue is added.
                    RegionEntity city = AppSession.get().findRegionByName(getTrimmedText(cityTv));
                    if (city != null) {
                        map.put("cityId",city.getBriletec());
                        map.put("cityValue",city.getName());
                    }

                    // findItemByTxt maps the shown text back to its option code, the reverse of
                    // getTxtByCode in onCreate. An untouched row whose stored code had a text
                    // entry therefore sends the same code back.
                    ItemValueEntity educationItem = FormOptions.findItemByTxt(FormOptions.educationLevels, getTrimmedText(cultureTv));
                    if (educationItem != null) {
                        map.put("education",educationItem.getCode());
                    }

                    ItemValueEntity occupationItem = FormOptions.findItemByTxt(FormOptions.occupations, getTrimmedText(workTv));
                    if (occupationItem != null) {
                        map.put("jobType",occupationItem.getCode());
                    }

                    ItemValueEntity incomeRangesItem = FormOptions.findItemByTxt(FormOptions.incomeRanges, getTrimmedText(incomeTv));
                    if (incomeRangesItem != null) {
                        map.put("income",incomeRangesItem.getCode());
                    }

                    ItemValueEntity salaryTypeItem = FormOptions.findItemByTxt(FormOptions.salaryTypes,getTrimmedText(incomeTypeTv));
                    if (salaryTypeItem != null) {
                        map.put("incomeType",salaryTypeItem.getCode());
                    }

                    ItemValueEntity loanOverItem = FormOptions.findItemByTxt(FormOptions.loanOverdueHistory, getTrimmedText(pledgeTv));
                    if (loanOverItem != null) {
                        map.put("socialSecurity",loanOverItem.getCode());
                    }

                    ItemValueEntity cardOverItem = FormOptions.findItemByTxt(FormOptions.cardOverdueHistory,getTrimmedText(fundTv));
                    if (cardOverItem != null) {
                        map.put("accFound",cardOverItem.getCode());
                    }

                    ItemValueEntity balanceItem = FormOptions.findItemByTxt(FormOptions.assetBalances,getTrimmedText(creditSizeTv));
                    if (balanceItem != null) {
                        map.put("quota",balanceItem.getCode());
                    }

                    ItemValueEntity houseItem = FormOptions.findItemByTxt(FormOptions.housingStatuses,getTrimmedText(houseTv));
                    if (houseItem != null) {
                        map.put("house",houseItem.getCode());
                    }

                    ItemValueEntity carItem = FormOptions.findItemByTxt(FormOptions.vehicleStatuses,getTrimmedText(carTv));
                    if (carItem != null) {
                        map.put("car",carItem.getCode());
                    }

                    ItemValueEntity loansItem = FormOptions.findItemByTxt(FormOptions.yesNoOptions,getTrimmedText(hasLoansTv));
                    if (loansItem != null) {
                        map.put("hasSuccessDebit",loansItem.getCode());
                    }

                    ItemValueEntity insuranceItem = FormOptions.findItemByTxt(FormOptions.lifeInsuranceOptions,getTrimmedText(insuranceTv));
                    if (insuranceItem != null) {
                        map.put("insurance",insuranceItem.getCode());
                    }

                    ItemValueEntity creditRecordItem = FormOptions.findItemByTxt(FormOptions.creditRecords,getTrimmedText(creditRecordTv));
                    if (creditRecordItem != null) {
                        map.put("credit",creditRecordItem.getCode());
                    }

                    // The task listener shows a progress message while the request runs; what
                    // follows a successful update is up to InfoEditNextStepCallback.
                    Api.updateUser(map)
                            .setDataCallback(new InfoEditNextStepCallback(this))
                            .setTaskListener(ProgressSubscriber.create(activity,"更新资料..."))
                            .execute();
                }

                break;
        }
    }

    // Applies for the selected product; without a logged-in user or a product all screens are closed.
    final void apply() {
        UserEntity user = AppSession.get().getUser();
        if (user == null||product==null) {
            NsActivityManager.finishAllActivity();
            return;
        }
        // The task listener shows the waiting message during the request, and the response goes to
        // InfoEditOpenH5Callback.
        Api.applyProduct(product.getId())
                .setTaskListener(new InfoEditApplySubscriber(this,this,"正在申请，请稍等..."))
                .setDataCallback(new InfoEditOpenH5Callback(this))
                .execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the 1001 request is handled. Backing out of
        // LocationActivity leaves cityTv unchanged, and so does a null region.
        if (resultCode == RESULT_OK&&requestCode==1001){
            AppBundleUtil appBundleUtil = AppBundleUtil.attach(data);
            // "_city" is the key that LocationActivity.returnResult writes; both sides must use
            // the same key.
            RegionEntity city = (RegionEntity) appBundleUtil.findObject("_city");
            if (city != null) {
                cityTv.setText(city.getName());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_info_edit);
        // Binding must follow setContentView, because the binder looks up every view in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        setTopTitle("资料");
        setBackIcon(R.mipmap.ic_bnt_back);
        hideRightButton();

        flag = appBundle.findInteger("_flag");
        product = (ProductEntity) appBundle.findObject("_obj");

        // The selector is created before any click can arrive; its callback receives selections
        // from every option row.
        optionSelector = new HwOneLoopSelector(activity);
        optionSelector.setOnSelectorCallback(new InfoEditValueSelectListener(this));

        // Without a session user, every row keeps its layout text and nothing is pre-filled.
        UserEntity user = AppSession.get().getUser();
        if (user != null) {
            RegionEntity current = AppSession.get().getCurrentRegion();

            edName.setText(user.getRealName());
            edIdCard.setText(user.getCardId());

            // The city falls back to the current region when the user has none stored, and to an
            // empty string when there is no current region either.
            if (StringUtils.isEmpty(user.getCityName())) {
                cityTv.setText(current != null ? current.getName() : "");
            } else {
                cityTv.setText(user.getCityName());
            }

            // Each row shows the text whose code matches the user's stored value, using the same
            // list as onClick and commit use for that row.
            cultureTv.setText(FormOptions.getTxtByCode(FormOptions.educationLevels,user.getEducation()));
            workTv.setText(FormOptions.getTxtByCode(FormOptions.occupations,user.getJobType()));
            incomeTv.setText(FormOptions.getTxtByCode(FormOptions.incomeRanges,user.getIncome()));
            incomeTypeTv.setText(FormOptions.getTxtByCode(FormOptions.salaryTypes,user.getIncomeType()));
            pledgeTv.setText(FormOptions.getTxtByCode(FormOptions.loanOverdueHistory,user.getSocialSecurity()));
            fundTv.setText(FormOptions.getTxtByCode( FormOptions.cardOverdueHistory,user.getAccFound()));
            creditSizeTv.setText(FormOptions.getTxtByCode(FormOptions.assetBalances, user.getQuota()));
            houseTv.setText(FormOptions.getTxtByCode(FormOptions.housingStatuses,user.getHouse()));
            carTv.setText(FormOptions.getTxtByCode(FormOptions.vehicleStatuses,user.getCar()));
            hasLoansTv.setText(FormOptions.getTxtByCode(FormOptions.yesNoOptions, user.getHasSuccessDebit()));
            insuranceTv.setText(FormOptions.getTxtByCode(FormOptions.lifeInsuranceOptions,user.getInsurance()));
            creditRecordTv.setText(FormOptions.getTxtByCode(FormOptions.creditRecords,user.getCredit()));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
