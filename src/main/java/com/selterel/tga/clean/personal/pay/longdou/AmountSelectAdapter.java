package com.selterel.tga.clean.personal.pay.longdou;

import com.selterel.tga.clean.quiz.CommonSelectAdapter;

/**
 * The grid of amounts to exchange: the preset amounts and, last, one the user types.
 */
public class AmountSelectAdapter extends CommonSelectAdapter {
}
