package com.cydevo.shoppingguide.page.index.home.bean;

/**
 * One entry of a home module's module_data.
 */
public class HomePageModulesDataBean {
}
