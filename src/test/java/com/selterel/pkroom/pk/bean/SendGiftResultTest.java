package com.selterel.pkroom.pk.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.record.LuckyGift;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SendGiftResultTest {

    @Test
    public void luckyGiftsAreOrderedByMultipleHighestFirst() {
        List<LuckyGift> gifts = new Gson().fromJson("[{\"times\":2},{\"times\":10},{\"times\":5}]",
                new TypeToken<ArrayList<LuckyGift>>() { }.getType());
        SendGiftResult result = new SendGiftResult();

        result.setLuckyGifts(gifts);

        assertEquals(10, result.getLuckyGifts().get(0).getTimes());
        assertEquals(5, result.getLuckyGifts().get(1).getTimes());
        assertEquals(2, result.getLuckyGifts().get(2).getTimes());
    }
}
