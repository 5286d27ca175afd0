/*
 * Wraps the community question-and-answer endpoints under the "club/" path: topics, replies,
 * comments, praise and reports. Each method builds a JSON body and hands it to ApiTransport.post.
 * The body is either a request bean or named pairs from ApiTransport.params. ApiTransport.post
 * runs the call on the io scheduler and delivers the parsed reply on the main thread. Nothing is
 * sent until the returned Observable is subscribed, and the class keeps no state of its own.
 */
package com.obsavo.doctor.api;

import com.google.gson.reflect.TypeToken;
import com.obsavo.doctor.request.club.AnswerRequest;
import com.obsavo.doctor.request.club.CommentRequest;
import com.obsavo.doctor.request.club.PraiseRequest;
import com.obsavo.doctor.request.club.ReportRequest;
import com.obsavo.doctor.response.club.AnswerDetailBean;
import com.obsavo.doctor.response.club.CommentListBean;
import com.obsavo.doctor.response.club.MyAnswerBean;
import com.obsavo.doctor.response.club.ReplyListBean;
import com.obsavo.doctor.response.club.TagGroupBean;
import com.obsavo.doctor.response.club.TopicDetailBean;
import com.obsavo.doctor.response.club.TopicListBean;

import java.util.List;

import rx.Observable;

/**
 * 问答社区：问题、回答、评论、点赞、举报
 */
public class ApiClient2 {
    /**
     * One shared instance; getInstance and getService both return it, so callers using either name
     * talk to the same object.
     */
    private static final ApiClient2 INSTANCE = new ApiClient2();

    public static ApiClient2 getInstance() {
        return INSTANCE;
    }

    public static ApiClient2 getService() {
        return INSTANCE;
    }

    public Observable<List<TagGroupBean>> getTagGroups() {
        // The reply is a JSON array, so a TypeToken carries the List<TagGroupBean> type that a
        // plain Class cannot express; the null body goes out as an empty JSON object.
        return ApiTransport.post("club/getTagGroups", null, new TypeToken<List<TagGroupBean>>() {
        });
    }

    /**
     * Sends {"LabelId": labelId, "PageIndex": pageIndex}; ApiTransport copies key names as given,
     * so they must match what the server reads.
     */
    public Observable<TopicListBean> getTopicList(String labelId, int pageIndex) {
        return ApiTransport.post("club/getTopicList",
                ApiTransport.params("LabelId", labelId, "PageIndex", pageIndex), TopicListBean.class);
    }

    public Observable<TopicDetailBean> getTopicDetail(String topicId) {
        return ApiTransport.post("club/getTopicDetail", ApiTransport.params("TopicId", topicId), TopicDetailBean.class);
    }

    public Observable<ReplyListBean> getReplyList(String topicId, int pageIndex) {
        return ApiTransport.post("club/getReplyList",
                ApiTransport.params("TopicId", topicId, "PageIndex", pageIndex), ReplyListBean.class);
    }

    public Observable<AnswerDetailBean> getReplyDetail(String replyId) {
        return ApiTransport.post("club/getReplyDetail", ApiTransport.params("ReplyId", replyId), AnswerDetailBean.class);
    }

    public Observable<CommentListBean> getCommentList(String replyId, int pageIndex) {
        return ApiTransport.post("club/getCommentList",
                ApiTransport.params("ReplyId", replyId, "PageIndex", pageIndex), CommentListBean.class);
    }

    /**
     * userId is a long, so it goes out as a JSON number rather than a string.
     */
    public Observable<MyAnswerBean> getMyAnswers(long userId, int pageIndex) {
        return ApiTransport.post("club/getMyAnswers",
                ApiTransport.params("UserId", userId, "PageIndex", pageIndex), MyAnswerBean.class);
    }

    public Observable<Boolean> answer(AnswerRequest request) {
        return ApiTransport.post("club/answer", request, Boolean.class);
    }

    /**
     * Same request as answer, under a second name.
     */
    public Observable<Boolean> postAnswer(AnswerRequest request) {
        return answer(request);
    }

    public Observable<Boolean> addComment(CommentRequest request) {
        return ApiTransport.post("club/addComment", request, Boolean.class);
    }

    public Observable<Boolean> deleteReply(String replyId) {
        return ApiTransport.post("club/deleteReply", ApiTransport.params("ReplyId", replyId), Boolean.class);
    }

    /** 点赞或取消，返回最新点赞数 */
    public Observable<Integer> praise(PraiseRequest request) {
        // The count is decoded straight from the reply body as an Integer; an empty body yields
        // null rather than zero.
        return ApiTransport.post("club/praise", request, Integer.class);
    }

    public Observable<List<String>> getReportReasons() {
        return ApiTransport.post("club/getReportReasons", null, new TypeToken<List<String>>() {
        });
    }

    public Observable<Boolean> report(ReportRequest request) {
        return ApiTransport.post("club/report", request, Boolean.class);
    }
}
