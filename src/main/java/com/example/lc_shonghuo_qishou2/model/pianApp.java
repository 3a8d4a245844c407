/*
 * Declares an empty model class with no fields or methods.
 */
package com.example.lc_shonghuo_qishou2.model;

public class pianApp {
}
