package com.lanrito.card.page.aframe.model;

/**
 * 默认的HttpTaskModel
 */
public class DefaultHttpTaskModel extends HttpTaskModel {

}
