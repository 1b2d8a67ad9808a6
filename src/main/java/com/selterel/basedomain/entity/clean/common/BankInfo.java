/*
 * Declares a class with no fields or methods.
 */
package com.selterel.basedomain.entity.clean.common;

public class BankInfo {

}
