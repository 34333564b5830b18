package com.lanrito.card.page.main.user.bean;

import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.io.Serializable;
import java.util.List;

/**
 * List item of the user center: the operations shown as a sliding banner.
 */
public class BannerSlideShowOper implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Oper> opers;

    public BannerSlideShowOper(List<Oper> opers) {
        this.opers = opers;
    }

    public List<Oper> getOpers() {
        return opers;
    }
}
