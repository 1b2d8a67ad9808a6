package com.selterel.tga.clean.personal.im;

/**
 * The IM entity mapper that IMEntityMapper_Factory builds; no class in the tree calls a member of it.
 */
public class IMEntityMapper {
}
