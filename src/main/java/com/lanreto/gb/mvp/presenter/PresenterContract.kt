package com.lanreto.gb.mvp.presenter

/**
 * Empty marker interface; it declares no members.
 */
interface PresenterContract
