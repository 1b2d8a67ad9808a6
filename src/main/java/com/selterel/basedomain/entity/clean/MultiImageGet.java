package com.selterel.basedomain.entity.clean;

public interface MultiImageGet {
}
