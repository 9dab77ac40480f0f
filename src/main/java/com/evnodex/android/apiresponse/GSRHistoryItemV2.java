/*
 * Serializable record of one audit entry in numeric form: auditor, Deptid and property ids, six
 * per-question weights Q1wt to Q6wt, a double Rating, guest remarks and an audit date string. Each
 * getter returns its field and each setter overwrites it, with no calculation between fields.
 */
package com.evnodex.android.apiresponse;

import java.io.Serializable;

public class GSRHistoryItemV2 implements Serializable {

   /**
    * AuditDate stays an unparsed string, unlike the numeric fields below it.
    */
   private String AuditDate;
   /**
    * The ids and weights are primitive ints, so a value that was never set reads 0 and cannot be
    * told apart from a real 0.
    */
   private int AuditorId;
   private int Deptid;
   private String GuestRemarks;
   private int PropertyId;
   private int Q1wt;
   private int Q2wt;
   private int Q3wt;
   private int Q4wt;
   private int Q5wt;
   private int Q6wt;
   /**
    * Rating is set directly and is not derived from the six weights; setting weights of 1 to 6
    * leaves Rating unchanged unless setRating is called.
    */
   private double Rating;

   public String getAuditDate() {
      return this.AuditDate;
   }

   public void setAuditDate(String AuditDate) {
      this.AuditDate = AuditDate;
   }

   public int getAuditorId() {
      return this.AuditorId;
   }

   public void setAuditorId(int AuditorId) {
      this.AuditorId = AuditorId;
   }


   public int getQ1wt() {
      return this.Q1wt;
   }

   public void setQ1wt(int Q1wt) {
      this.Q1wt = Q1wt;
   }


   public int getQ2wt() {
      return this.Q2wt;
   }

   public void setQ2wt(int Q2wt) {
      this.Q2wt = Q2wt;
   }


   public int getQ3wt() {
      return this.Q3wt;
   }

   public void setQ3wt(int Q3wt) {
      this.Q3wt = Q3wt;
   }


   public int getQ4wt() {
      return this.Q4wt;
   }

   public void setQ4wt(int Q4wt) {
      this.Q4wt = Q4wt;
   }


   public int getQ5wt() {
      return this.Q5wt;
   }

   public void setQ5wt(int Q5wt) {
      this.Q5wt = Q5wt;
   }


   public int getQ6wt() {
      return this.Q6wt;
   }

   public void setQ6wt(int Q6wt) {
      this.Q6wt = Q6wt;
   }


   public double getRating() {
      return this.Rating;
   }

   public void setRating(double Rating) {
      this.Rating = Rating;
   }

   public String getGuestRemarks() {
      return this.GuestRemarks;
   }

   public void setGuestRemarks(String GuestRemarks) {
      this.GuestRemarks = GuestRemarks;
   }

   public int getDeptid() {
      return this.Deptid;
   }

   public void setDeptid(int Deptid) {
      this.Deptid = Deptid;
   }

   public int getPropertyId() {
      return this.PropertyId;
   }

   public void setPropertyId(int PropertyId) {
      this.PropertyId = PropertyId;
   }
}
