/*
 * Stand-in for the anjlab in-app billing library's purchase record (no store here): none is
 * ever made by the billing stand-in.
 */
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
