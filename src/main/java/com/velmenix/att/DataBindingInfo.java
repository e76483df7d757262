/*
 * Empty class with no fields or methods.
 */
package com.velmenix.att;

public class DataBindingInfo {

}
