/*
 * Builds a fixed lookup table from the fully-qualified class names of the app's activities and
 * fragments to Chinese display titles for those pages. The table is filled once, in the static
 * initializer, when the class is first initialized. The only read path is getPageName, which looks
 * a class name up in that table. Activities and fragments share the one map, so a screen made of a
 * host activity and inner fragments can have a title for each registered class.
 */
package com.miravel.administrator.dscpsmobile.constants;

import com.miravel.administrator.dscpsmobile.ui.AppealActivity;
import com.miravel.administrator.dscpsmobile.ui.ChangeSchoolApplyActivity;
import com.miravel.administrator.dscpsmobile.ui.ChangeSchoolProgressCenterActivity;
import com.miravel.administrator.dscpsmobile.ui.ChangeSchoolRecordActivity;
import com.miravel.administrator.dscpsmobile.ui.ChapterPracticeActivity;
import com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivity;
import com.miravel.administrator.dscpsmobile.ui.CheatArticleActivity;
import com.miravel.administrator.dscpsmobile.ui.CheatListActivity;
import com.miravel.administrator.dscpsmobile.ui.CommentMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.ErrorQuestionActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamAnswerActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamQuestionActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamResultActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamStartActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamUndoneActivity;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.administrator.dscpsmobile.ui.LoginRegeisterActivity;
import com.miravel.administrator.dscpsmobile.ui.LoginRetrievePasswordActivity;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;
import com.miravel.administrator.dscpsmobile.ui.MyCommentHistoryMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.OrderMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.SchoolProductMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.StudyRecordActivity;
import com.miravel.administrator.dscpsmobile.ui.fragment.AboutFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.AppealFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.AppointCoachCommentListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.BillDetailFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.BillListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.ChangePasswordFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.ChangeSchoolFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.CheatSelectFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.CoachDetailFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.CoachListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.CommentListAllFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.ComplaintFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.ComplaintHistoryFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.ComplaintObjectFragmentNew;
import com.miravel.administrator.dscpsmobile.ui.fragment.ExamSelectFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.GradeFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.MeFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.MyCoachListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.MyCommentHistoryListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.MySchoolListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.OrderListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.PersonInfoFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.ProductDetailFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SchoolDetailFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SchoolListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SchoolSearchFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SettingFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SubjectInfoFragment;

import java.util.HashMap;

/**
 * The class holds only static state and has no instance behaviour, so callers use the class
 * directly and never need to construct it.
 */
public class PageConfig {
    /**
     * Keys are Class.getName() strings, and values are page titles. A nested class would appear
     * with a dollar sign in its name, so a lookup must use that same form. The map is written only
     * inside the static block, which the JVM finishes before any thread can call getPageName, so
     * its contents stay fixed afterwards. No two puts here use the same class, so no entry
     * overwrites another. Adding a class a second time would silently replace its earlier title.
     */
    private static HashMap<String,String> pageNameMap = new HashMap<>();

    static {
        // The entries are grouped by feature area for reading only. HashMap keeps no insertion
        // order, so the grouping has no effect on lookup. Using class literals instead of
        // hand-written strings keeps each key matched to the class's real name if the class is
        // renamed or moved.
        pageNameMap.put(MainActivity.class.getName(),"首页");
        pageNameMap.put(LoginActivity.class.getName(),"登录页面");
        pageNameMap.put(LoginRegeisterActivity.class.getName(),"账户注册页面");
        pageNameMap.put(LoginRetrievePasswordActivity.class.getName(),"找回密码页面");

        // This group and the ones below mix fragment and activity classes freely. Any class whose
        // name is passed to getPageName needs its own entry, whatever its kind.
        pageNameMap.put(ExamSelectFragment.class.getName(),"理论培训页面");
        pageNameMap.put(ChapterPracticeActivity.class.getName(),"章节练习页面");
        pageNameMap.put(ChapterQuestionTestActivity.class.getName(),"考题页面");
        pageNameMap.put(ExamQuestionActivity.class.getName(),"模拟考试页面");
        pageNameMap.put(ExamStartActivity.class.getName(),"考试开始页面");
        pageNameMap.put(ExamResultActivity.class.getName(),"考试结果页面");
        pageNameMap.put(ExamAnswerActivity.class.getName(),"考试答案页面");
        pageNameMap.put(ExamUndoneActivity.class.getName(),"考试未做页面");
        pageNameMap.put(ErrorQuestionActivity.class.getName(),"我的错题页面");

        pageNameMap.put(CheatSelectFragment.class.getName(),"驾考经验页面");
        pageNameMap.put(CheatListActivity.class.getName(),"驾考经验二级页面");
        pageNameMap.put(CheatArticleActivity.class.getName(),"驾考经验详情页面");

        pageNameMap.put(SubjectInfoFragment.class.getName(),"我的学时页面");
        pageNameMap.put(StudyRecordActivity.class.getName(),"学时详情页面");
        pageNameMap.put(AppealActivity.class.getName(),"学时申诉页面");
        pageNameMap.put(SchoolProductMainFragmentActivity.class.getName(),"学时产品页面");
        pageNameMap.put(ProductDetailFragment.class.getName(),"产品详情页面");

        pageNameMap.put(ChangeSchoolFragment.class.getName(),"跨校申请页面");
        pageNameMap.put(ChangeSchoolProgressCenterActivity.class.getName(),"跨校申请进度页面");
        pageNameMap.put(ChangeSchoolApplyActivity.class.getName(),"跨校申请子页面");
        pageNameMap.put(ChangeSchoolRecordActivity.class.getName(),"跨校记录页面");

        pageNameMap.put(CommentMainFragmentActivity.class.getName(),"教练驾校页面");
        pageNameMap.put(MyCoachListFragment.class.getName(),"我的教练页面");
        pageNameMap.put(MySchoolListFragment.class.getName(),"我的驾校页面");
        pageNameMap.put(CoachDetailFragment.class.getName(),"教练详情页面");
        pageNameMap.put(SchoolDetailFragment.class.getName(),"驾校详情页面");

        pageNameMap.put(CommentListAllFragment.class.getName(),"所有评价页面");
        // Unlike the other values, this title does not end in 页面. It names comment content shown
        // inside a detail page rather than a page of its own.
        pageNameMap.put(AppointCoachCommentListFragment.class.getName(),"详情页中的评价信息");

        pageNameMap.put(GradeFragment.class.getName(),"点评页面");
        pageNameMap.put(MyCommentHistoryMainFragmentActivity.class.getName(),"我的点评页面");
        pageNameMap.put(MyCommentHistoryListFragment.class.getName(),"我的点评列表页面");

        pageNameMap.put(ComplaintFragment.class.getName(),"投诉举报页面");
        pageNameMap.put(ComplaintObjectFragmentNew.class.getName(),"投诉对象页面");
        pageNameMap.put(ComplaintHistoryFragment.class.getName(),"投诉记录页面");
        pageNameMap.put(SchoolListFragment.class.getName(),"驾校页面");
        pageNameMap.put(SchoolSearchFragment.class.getName(),"驾校搜索页面");
        pageNameMap.put(CoachListFragment.class.getName(),"教练页面");

        // Several of these keys are fragments whose host activity may also have an entry. A caller
        // that looks up both gets two separate titles.
        pageNameMap.put(MeFragment.class.getName(),"我的页面");
        pageNameMap.put(OrderMainFragmentActivity.class.getName(),"我的订单页面");
        pageNameMap.put(OrderListFragment.class.getName(),"订单列表页面");
        pageNameMap.put(BillListFragment.class.getName(),"我的账单页面");
        pageNameMap.put(BillDetailFragment.class.getName(),"账单详情页面");

        pageNameMap.put(SettingFragment.class.getName(),"设置页面");
        pageNameMap.put(PersonInfoFragment.class.getName(),"个人资料页面");
        pageNameMap.put(ChangePasswordFragment.class.getName(),"修改密码页面");
        pageNameMap.put(AppealFragment.class.getName(),"意见反馈页面");
        pageNameMap.put(AboutFragment.class.getName(),"关于页面");
    }

    /**
     * Returns the title registered for a fully-qualified class name. It returns null when the name
     * is absent, including for a null argument, because HashMap.get returns null for a key it does
     * not hold. Despite the parameter name, callers must pass a class name. For example,
     * "com.miravel.administrator.dscpsmobile.ui.MainActivity" yields "首页", while the simple name
     * "MainActivity" finds nothing.
     */
    public static String getPageName(String pageName){
        // The map is returned from directly with no fallback title, so every caller must handle
        // null for an unregistered page.
        return pageNameMap.get(pageName);
    }

}
