/*
 * Abstract base for the collection pages' models; it adds nothing to the default HTTP task model.
 */
package com.lanrito.card.page.user.newcart.base;

import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;

public abstract class CollectBaseModel extends DefaultHttpTaskModel {
}
