/*
 * Extends the select2 result with a nested paginate object whose more flag starts true;
 * setPageMore writes into that object, so callers can flip the flag without replacing the object.
 */
package com.renvolio.turbo.core.ui.bean.select2;

/**
 * select select2 返回结果类
 */
public class ResultWithPage<T> extends Result<T> {

    public Paginate getPaginate() {
        return paginate;
    }

    public void setPaginate(Paginate paginate) {
        this.paginate = paginate;
    }

    private Paginate paginate = new Paginate();

    public void setPageMore(boolean more) {
        paginate.setMore(more);
    }

    public class Paginate {

        public Boolean getMore() {
            return more;
        }

        public void setMore(Boolean more) {
            this.more = more;
        }

        private Boolean more = true;
    }

}
