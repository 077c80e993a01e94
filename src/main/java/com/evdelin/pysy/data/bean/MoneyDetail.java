/*
 * Models a three-level money listing. The top level holds overall order and return totals. Under
 * it sits a list of groups, each with a date and its own totals. Inside each group are the
 * individual flow records. Each group also carries an open flag that starts false and changes only
 * through setOpen, so a caller can keep an open or closed state per group next to its data. Unlike
 * the Parcelable beans above, none of these classes can be put into an Intent or Bundle as they
 * are.
 */
package com.evdelin.pysy.data.bean;

import java.util.List;

public class MoneyDetail {

    /**
     * Totals are strings, so summing or comparing them needs parsing by the caller; compared as
     * text, "10.5" sorts before "9".
     */
    private String order_total;
    private String return_total;
    private List<ListBeanX> list;

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getReturn_total() {
        return return_total;
    }

    public void setReturn_total(String return_total) {
        this.return_total = return_total;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * One group of records sharing a date, with its own order and return totals.
     */
    public static class ListBeanX {

        /**
         * Starts false so each new group begins closed; it is not part of the totals or records.
         */
        private boolean open = false;
        private String date;
        private String order_total;
        private String return_total;
        /**
         * Null until set; a caller iterating it should expect that.
         */
        private List<ListBean> list;

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getOrder_total() {
            return order_total;
        }

        public void setOrder_total(String order_total) {
            this.order_total = order_total;
        }

        public String getReturn_total() {
            return return_total;
        }

        public void setReturn_total(String return_total) {
            this.return_total = return_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One flow record. It has the same string fields as MoneyDetailAdvance plus oi_status.
         */
        public static class ListBean {

            private String bio_id;
            private String bio_date;
            private String ot_typecode;
            private String ci_id;
            private String ba_id;
            private String bio_sum;
            private String oi_id;
            private String bio_memo;
            private String oi_totalprices;
            private String oi_status;
            private String cName;
            private String typename;

            public String getBio_id() {
                return bio_id;
            }

            public void setBio_id(String bio_id) {
                this.bio_id = bio_id;
            }

            public String getBio_date() {
                return bio_date;
            }

            public void setBio_date(String bio_date) {
                this.bio_date = bio_date;
            }

            public String getOt_typecode() {
                return ot_typecode;
            }

            public void setOt_typecode(String ot_typecode) {
                this.ot_typecode = ot_typecode;
            }

            public String getCi_id() {
                return ci_id;
            }

            public void setCi_id(String ci_id) {
                this.ci_id = ci_id;
            }

            public String getBa_id() {
                return ba_id;
            }

            public void setBa_id(String ba_id) {
                this.ba_id = ba_id;
            }

            public String getBio_sum() {
                return bio_sum;
            }

            public void setBio_sum(String bio_sum) {
                this.bio_sum = bio_sum;
            }

            public String getOi_id() {
                return oi_id;
            }

            public void setOi_id(String oi_id) {
                this.oi_id = oi_id;
            }

            public String getBio_memo() {
                return bio_memo;
            }

            public void setBio_memo(String bio_memo) {
                this.bio_memo = bio_memo;
            }

            public String getOi_totalprices() {
                return oi_totalprices;
            }

            public void setOi_totalprices(String oi_totalprices) {
                this.oi_totalprices = oi_totalprices;
            }

            public String getOi_status() {
                return oi_status;
            }

            public void setOi_status(String oi_status) {
                this.oi_status = oi_status;
            }

            /**
             * Accessors are named getCName and setCName around the field cName.
             */
            public String getCName() {
                return cName;
            }

            public void setCName(String cName) {
                this.cName = cName;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }
        }
    }


}
