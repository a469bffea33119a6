package com.lorranix.ngtv.mediateka.ui.program_detail

/**
 * What ProgramDetailPresenter implements: the detail presenter as the detail view and the DI
 * module know it.
 */
interface ProgramDetailPresenterContract : ProgramDetailPresenter2
