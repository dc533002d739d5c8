/*
 * Holds the fixed option lists for the form pickers. Each list is filled in the static block with
 * ItemValueEntity pairs of display text and code, and the class also holds two broadcast action
 * strings for location results. findItemByTxt and getTxtByCode translate between a picked text and
 * its code in either direction, so a stored code can be shown again as text. Both lookups cast
 * every element to ItemValueEntity, so any list passed to them must hold only that type. The lists
 * are static and mutable and shared across the whole process.
 */
package com.briletec;

import com.briletec.entity.ItemValueEntity;

import java.util.ArrayList;
import java.util.List;

import org.zalvoria.widget.NsLoopView.LoopViewData;
import org.zw.android.framework.app.AppConfig;

public class FormOptions extends AppConfig {

    /**
     * Action strings for location success and location error broadcasts.
     */
    public static String locationAction = "com.pony.location";
    public static String locationErrorAction = "com.pony.location.error";

    public static List<LoopViewData> educationLevels = new ArrayList<>();
    public static List<LoopViewData> occupations = new ArrayList<>();
    public static List<LoopViewData> incomeRanges = new ArrayList<>();
    public static List<LoopViewData> salaryTypes = new ArrayList<>();
    public static List<LoopViewData> loanOverdueHistory = new ArrayList<>();
    public static List<LoopViewData> cardOverdueHistory = new ArrayList<>();
    public static List<LoopViewData> assetBalances = new ArrayList<>();
    public static List<LoopViewData> housingStatuses = new ArrayList<>();
    public static List<LoopViewData> vehicleStatuses = new ArrayList<>();
    public static List<LoopViewData> yesNoOptions = new ArrayList<>();
    public static List<LoopViewData> lifeInsuranceOptions = new ArrayList<>();
    public static List<LoopViewData> creditRecords = new ArrayList<>();
    public static List<LoopViewData> loanTypes = new ArrayList<>();
    public static List<LoopViewData> loanTerms = new ArrayList<>();

    /**
     * Returns the first entity whose text equals txt exactly. Null or blank txt gives null, and so
     * does no match. Example: findItemByTxt(salaryTypes, "转账工资") returns the entity with code "2".
     */
    public static ItemValueEntity findItemByTxt(List<LoopViewData> items, String txt) {
        if (txt == null || txt.trim().length() == 0) {
            return null;
        }
        for (LoopViewData item: items) {
            ItemValueEntity entity = (ItemValueEntity)item;
            if (entity.getTxt().equals(txt)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Reverse of findItemByTxt: it gives the text of the first entity with the given code, or
     * null. Codes repeat across lists, so the right list must be passed. For example, code "2"
     * gives "大专" in educationLevels but "自由职业" in occupations.
     */
    public static String getTxtByCode(List<LoopViewData> items, String code) {
        if (code == null || code.trim().length() == 0) {
            return null;
        }
        for (LoopViewData item: items) {
            ItemValueEntity entity = (ItemValueEntity)item;
            if (entity.getCode().equals(code)) {
                return entity.getTxt();
            }
        }
        return null;
    }

    static {
        //学历
        educationLevels.add(new ItemValueEntity("本科以上", "1"));
        // Apart from yesNoOptions, codes in every list start at "1" and follow display order.
        educationLevels.add(new ItemValueEntity("大专", "2"));
        educationLevels.add(new ItemValueEntity("中专", "3"));
        educationLevels.add(new ItemValueEntity("高中", "4"));
        educationLevels.add(new ItemValueEntity("初中", "5"));

        //职业
        occupations.add(new ItemValueEntity("上班族", "1"));
        occupations.add(new ItemValueEntity("自由职业", "2"));
        occupations.add(new ItemValueEntity("个体户", "3"));

        incomeRanges.add(new ItemValueEntity("2000元以下", "1"));
        incomeRanges.add(new ItemValueEntity("2000-4000元", "2"));
        incomeRanges.add(new ItemValueEntity("4000-6000元", "3"));
        incomeRanges.add(new ItemValueEntity("6000-8000元", "4"));
        incomeRanges.add(new ItemValueEntity("8000元以上", "5"));

        //工资发放形式
        salaryTypes.add(new ItemValueEntity("银行代发", "1"));
        salaryTypes.add(new ItemValueEntity("转账工资", "2"));
        salaryTypes.add(new ItemValueEntity("现金发放", "3"));

        // The loan and card overdue lists share the same four texts and codes.
        loanOverdueHistory.add(new ItemValueEntity("无", "1"));
        loanOverdueHistory.add(new ItemValueEntity("3个月以下", "2"));
        loanOverdueHistory.add(new ItemValueEntity("连续3个月", "3"));
        loanOverdueHistory.add(new ItemValueEntity("连续6个月", "4"));

        cardOverdueHistory.add(new ItemValueEntity("无", "1"));
        cardOverdueHistory.add(new ItemValueEntity("3个月以下", "2"));
        cardOverdueHistory.add(new ItemValueEntity("连续3个月", "3"));
        cardOverdueHistory.add(new ItemValueEntity("连续6个月", "4"));

        assetBalances.add(new ItemValueEntity("无", "1"));
        assetBalances.add(new ItemValueEntity("3000元以下", "2"));
        assetBalances.add(new ItemValueEntity("3000-10000元", "3"));
        assetBalances.add(new ItemValueEntity("10000-30000元", "4"));
        assetBalances.add(new ItemValueEntity("30000元以上", "5"));

        //房产情况
        housingStatuses.add(new ItemValueEntity("无房产", "1"));
        housingStatuses.add(new ItemValueEntity("有房产，可接受抵押", "2"));
        housingStatuses.add(new ItemValueEntity("有房产，不接受抵押", "3"));

        //车产情况
        vehicleStatuses.add(new ItemValueEntity("无车产", "1"));
        vehicleStatuses.add(new ItemValueEntity("无车，准备购买", "2"));
        vehicleStatuses.add(new ItemValueEntity("有车，可接受抵押", "3"));
        vehicleStatuses.add(new ItemValueEntity("有车，不接收抵押", "4"));

        //是否
        yesNoOptions.add(new ItemValueEntity("无", "0"));
        // Codes in this list start at "0", unlike the other lists.
        yesNoOptions.add(new ItemValueEntity("有", "1"));

        //寿险情况
        lifeInsuranceOptions.add(new ItemValueEntity("无", "1"));
        lifeInsuranceOptions.add(new ItemValueEntity("投保人寿险且投保两年以下", "2"));
        lifeInsuranceOptions.add(new ItemValueEntity("投保人寿险且投保两年以上", "3"));

        //借贷情况
        creditRecords.add(new ItemValueEntity("1年内逾期超过3次或者90天", "1"));
        creditRecords.add(new ItemValueEntity("1年逾期少于3次且少于90天", "2"));
        creditRecords.add(new ItemValueEntity("无信用卡或贷款、信用良好无逾期", "3"));

        //贷款类型
        loanTypes.add(new ItemValueEntity("消费贷款", "1"));
        loanTypes.add(new ItemValueEntity("结婚贷款", "2"));
        loanTypes.add(new ItemValueEntity("购房贷款", "3"));
        loanTypes.add(new ItemValueEntity("装修贷款", "4"));
        loanTypes.add(new ItemValueEntity("购车贷款", "5"));
        loanTypes.add(new ItemValueEntity("教育培训贷款", "6"));
        loanTypes.add(new ItemValueEntity("旅游贷款", "7"));
        loanTypes.add(new ItemValueEntity("医疗贷款", "8"));
        loanTypes.add(new ItemValueEntity("其他贷款", "9"));

        //借款期限
        loanTerms.add(new ItemValueEntity("1个月", "1"));
        loanTerms.add(new ItemValueEntity("2个月", "2"));
        loanTerms.add(new ItemValueEntity("3个月", "3"));
        loanTerms.add(new ItemValueEntity("4个月", "4"));
        loanTerms.add(new ItemValueEntity("5个月", "5"));
        loanTerms.add(new ItemValueEntity("6个月", "6"));
        loanTerms.add(new ItemValueEntity("7个月", "7"));
        loanTerms.add(new ItemValueEntity("8个月", "8"));
        loanTerms.add(new ItemValueEntity("9个月", "9"));
        loanTerms.add(new ItemValueEntity("10个月", "10"));
        loanTerms.add(new ItemValueEntity("11个月", "11"));
        loanTerms.add(new ItemValueEntity("12个月", "12"));
        // Codes stay sequential after 12, so "13" means 24 months and "14" means 36 months; the
        // code is not the month count.
        loanTerms.add(new ItemValueEntity("24个月", "13"));
        loanTerms.add(new ItemValueEntity("36个月", "14"));
    }

}
