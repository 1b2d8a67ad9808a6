package com.selterel.tga.logic.message;

/**
 * Like count callbacks; the fail callback still carries a count.
 */
public interface LikeView {
    /**
     * 获取点赞数的返回
     * @param likeCount
     */
    void onGetLikeCountSuccess(int likeCount);

    /**
     * 获取点赞数返回失败
     * @param likeCount
     */
    void onGetLikeCountFail(int likeCount);

    /**
     * 正式点赞
     * @param clickCount
     * @return 点赞状态
     */
    int clikeLike(int clickCount);
}
