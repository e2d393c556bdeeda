/*
 * Checked exception with only the implicit default constructor and no fields.
 */
package com.zallelix.common.base;

public class MyException extends Exception {
}
