/*
 * Adds no members to HomeTabData; it is a separate type that carries exactly what HomeTabData
 * carries.
 */
package com.selterel.basedomain.entity.clean;

public class Entertainment extends HomeTabData {
}
