/*
 * A shared, stateless Rx function used by loadViewModels to turn a raw response into view models
 * through TemplateRepository.parseViewModels. Any exception that parse throws propagates out of
 * call into the stream.
 */
package com.privetix.universaltemplate.data;

import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

import java.util.List;

import rx.functions.Func1;

final class ViewModelListMapper implements Func1<String, List<UTViewModel>> {

    private static final ViewModelListMapper INSTANCE = new ViewModelListMapper();

    private ViewModelListMapper() {}

    public static ViewModelListMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public List<UTViewModel> call(String s) {
        return TemplateRepository.parseViewModels(s);
    }
}
