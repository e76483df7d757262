/*
 * Unchecked exception with no fields, message or constructors beyond the default.
 */
package com.velmenix.att.exception;

public class ProgramSelectedException extends RuntimeException {

}
