package com.lanreto.gb.mvp.model.entity;

/**
 * The complained cars answer of the statute search; its callers pass it on without reading a field.
 */
public class ComplainCarInfo {
}
