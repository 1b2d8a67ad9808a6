package com.selterel.tga.clean.quiz;

/**
 * One bet of the quiz list, filled from the row tapped and completed by the quiz dialogs: a guess
 * (the user opens an option as its banker, with a rate) or a throw (the user bets against an
 * option's banker).
 */
public class QuizBet {

    public String guessTitle;
    public String throwTitle;
    public String optionOneText;
    public String optionOneId;
    public String optionTwoText;
    public String optionTwoId;
    /** The option bet on. */
    public String selectedOptionId;
    public String myOption;
    public String itemTitle;
    public String throwRate;
    public String gameId;
    public boolean isThrow;
    /** The user's beans when the dialog opened. */
    public String myLongdou;
    public String bankerUid;
    /** What the banker has left to cover. */
    public String maxThrowAmount;
    public int pos;
    /** Filled by the dialogs: the beans a guess puts up, its rate, the beans a throw bets. */
    public String betValue;
    public String rate;
    public String throwAmount;

    /** A guess on a game's two options. */
    public QuizBet(String guessTitle, String optionOneText, String optionOneId, String optionTwoText, String optionTwoId,
                   int pos, String myLongdou, String gameId) {
        this.guessTitle = guessTitle;
        this.optionOneText = optionOneText;
        this.optionOneId = optionOneId;
        this.optionTwoText = optionTwoText;
        this.optionTwoId = optionTwoId;
        this.pos = pos;
        this.myLongdou = myLongdou;
        this.gameId = gameId;
    }

    /** A throw on one option against its banker at the banker's rate. */
    public QuizBet(String throwTitle, String myOption, String itemTitle, String throwRate, String gameId, String itemId,
                   boolean isThrow, String myLongdou, String bankerUid, String maxThrowAmount, int pos) {
        this.throwTitle = throwTitle;
        this.myOption = myOption;
        this.itemTitle = itemTitle;
        this.throwRate = throwRate;
        this.gameId = gameId;
        this.selectedOptionId = itemId;
        this.isThrow = isThrow;
        this.myLongdou = myLongdou;
        this.bankerUid = bankerUid;
        this.maxThrowAmount = maxThrowAmount;
        this.pos = pos;
    }
}
