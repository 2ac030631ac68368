/*
 * Fills a report detail screen from a ReportHistoryBean carried in the Intent. It then checks
 * rating and urgent-handling requests and passes them to the view together with the community id
 * and incident id. loadReport must run first, since it sets report and imageUrls: submitComment
 * and urgentProcess read report, and onImageClick maps a gallery position into imageUrls. The
 * current community is read from CommunityModel on each request, not taken from the report.
 */
package report.presenter;

import android.content.Intent;
import android.view.View;

import app.adapter.ImageGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

import report.view.ReportDetailView;
import report.contract.ReportDetailContract;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class ReportDetailPresenter implements ReportDetailContract {
    private ReportDetailView view;
    private CommunityModel communityModel;
    /**
     * Set only by loadReport; submitComment and urgentProcess take its incident id from here.
     */
    private ReportHistoryBean report;
    /**
     * Non-empty image URLs in their original order, so a gallery position indexes the same entry
     * that was passed to initRecyclerView.
     */
    private List<String> imageUrls;

    public ReportDetailPresenter(ReportDetailView view) {
        this.view = view;
        this.communityModel = new CommunityModelImpl();
    }

    @Override
    public void loadReport(Intent intent) {
        report = (ReportHistoryBean) intent.getSerializableExtra("ReportHistoryBean");
        if (report == null) {
            view.dataErr("数据异常!");
        } else {
            // A date containing a dash is parsed and rewritten with the dash pattern, and any
            // other date with the slash pattern. Input and output patterns match, so the separator
            // style is kept.
            boolean formateOne = report.getIncidentDate().contains("-");
            String time = DateUtils.ConvertTime(report.getIncidentDate(),
                    formateOne ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss",
                    formateOne ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss");
            view.setReportDate(time);

            String incidentPlace = report.getIncidentPlace();
            view.setReportType(incidentPlace);
            // Reports whose place is "公区报事" (public area) hide the room row. All others show
            // community, building number and room joined with dashes, e.g. A, 3 and 101 give
            // A-3栋-101.
            if ("公区报事".equals(incidentPlace)) {
                //报事位置
                view.setLLRoomSignVisible(View.GONE);
                //查看物业处的状态
                view.setLLIndoorControlVisible(View.GONE);

            } else {
                view.setLLRoomSignVisible(View.VISIBLE);
                //位置
                view.setReportRoomSign(report.getCommName() + "-" + report.getBuildSNum() + "栋-" + report.getRoomSign());

            }
            view.setReportContent(report.getIncidentContent());

            String state = report.getState();
            //进度
            view.setReportState(report);

            //处理完结
            if ("已完结".equals(state)) {
                view.setLLToastVisible(View.GONE);
                //费用
                view.setReportAmount(report.getDueAmount());

                //评价
                String serviceQuality = report.getServiceQuality();
                view.setReportcomments(report.getCustComments());

                if ("非常满意".equals(serviceQuality)) {
                    view.setGreatRadioButtonSelect(true);
                    view.setGoodRadioButtonSelect(false);
                    view.setBadRadioButtonSelect(false);
                    view.setEnableReportcomments(false);
                    view.setSubmitVisible(View.GONE);
                } else if ("很满意".equals(serviceQuality)) {
                    view.setGreatRadioButtonSelect(false);
                    view.setGoodRadioButtonSelect(true);
                    view.setBadRadioButtonSelect(false);
                    view.setEnableReportcomments(false);
                    view.setSubmitVisible(View.GONE);
                } else if ("不满意".equals(serviceQuality)) {
                    view.setGreatRadioButtonSelect(false);
                    view.setGoodRadioButtonSelect(false);
                    view.setBadRadioButtonSelect(true);
                    view.setEnableReportcomments(false);
                    view.setSubmitVisible(View.GONE);
                } else {
                    view.setGreatRadioButtonSelect(false);
                    view.setGoodRadioButtonSelect(false);
                    view.setBadRadioButtonSelect(false);
                    view.setEnableReportcomments(true);
                    view.setSubmitVisible(View.VISIBLE);
                }

            } else {
                view.setLLToastVisible(View.VISIBLE);
            }

            //查看物业进度
            if ("已完结".equals(state) && "户内报事".equals(incidentPlace)) {
                view.setLLIndoorControlVisible(View.VISIBLE);
            } else {
                view.setLLIndoorControlVisible(View.GONE);
            }

            //报事图片
            String imgURLs = report.getIncidentImgs();
            String[] imgArray = null;

            // A new list is made on each load, so repeated loads do not pile up entries.
            imageUrls = new ArrayList<>();
            if (BaseUtils.isEmpty(imgURLs)) {
                imgArray = new String[]{};
                view.setLlReportImageVisible(View.GONE);
            } else {
                // Empty pieces are dropped below, e.g. a,,b gives the list [a, b].
                imgArray = imgURLs.split(",");
                view.setLlReportImageVisible(View.VISIBLE);
            }
            for (String img : imgArray) {
                if (!BaseUtils.isEmpty(img)) {
                    imageUrls.add(img);
                }
            }
            view.initRecyclerView(imageUrls);
        }
    }

    @Override
    public void submitComment(String serviceQuality, String custComments) {
       {
            // Checked in the order rating, comment text, community; the first failure shows its
            // message and nothing is submitted.
            if (BaseUtils.isEmpty(serviceQuality)) {
                view.showMsg("服务评价不能为空!");
            } else if (BaseUtils.isEmpty(custComments)) {
                view.showMsg("评价内容不能为空!");
            } else {
                CommunityBean communityBean = communityModel.getCommunity();
                if (communityBean == null) {
                    view.showMsg("请先选择小区!");
                } else {
                    view.submit(communityBean.getId(), report.getIncidentID(), serviceQuality, custComments);
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        // Shows errors the same way as a missing report bean.
        view.dataErr(error);
    }

    @Override
    public void onImageClick(ImageGalleryAdapter.ImageViewHolder holder, int position) {
        // Guards clicks that arrive before loadReport; a position outside the list is ignored.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        if (position >= 0 && position < imageUrls.size()) {
            view.toImageView(imageUrls.get(position));
        }
    }

    @Override
    public void urgentProcess() {
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            view.showMsg("请先选择小区!");
        } else {
            // The incident id comes first here, the reverse of the order used by the submit call.
            view.urgentProces(report.getIncidentID(),communityBean.getId());

        }

    }

}
