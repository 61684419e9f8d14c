/*
 * Declares no methods of its own, so an implementer needs only what BaseView requires.
 */
package com.lorderel.mbapp.module.contact.view;

import com.lorderel.mbapp.module.common.BaseView;

public interface AddOrEidtContactView extends BaseView {
    
}
