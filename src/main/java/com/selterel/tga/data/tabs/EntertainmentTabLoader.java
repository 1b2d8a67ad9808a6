package com.selterel.tga.data.tabs;

public class EntertainmentTabLoader {
}
