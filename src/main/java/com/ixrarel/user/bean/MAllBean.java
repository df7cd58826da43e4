/*
 * Holds one response envelope as mutable fields. The outer MAllBean carries status and bookkeeping
 * text such as code, message, status, statusCode, returnTime and totalNum, and wraps one nested
 * ObjectBean that carries a long list of named readings. Every value on both levels except the
 * object reference is a String, so nothing here parses, converts, validates or checks units, and
 * whatever text is set is what comes back. Data goes in only through the setters and comes out
 * only through the getters, with no call order required and no state shared between instances.
 */
package com.ixrarel.user.bean;

/**
 * No constructor is declared, so Java supplies a public no-argument one that leaves all nine
 * fields null, and an instance is filled by calling setters afterwards in any order. There is no
 * equals, hashCode or toString override, so two envelopes holding identical text are equal only
 * when they are the same object.
 */
public class MAllBean {

    /**
     * Every envelope field except object is a String, including ones that look numeric or
     * temporal, so no format, range or emptiness rule is enforced when a value is stored.
     */
    private String addition;
    private String code;
    private String message;
    /**
     * The only non-String field in the envelope; it holds a single ObjectBean reference rather
     * than a collection, so one envelope carries at most one set of readings at a time.
     */
    private ObjectBean object;
    private String remark;
    /**
     * Kept as raw text; no date or time parsing happens here, so any format, or none at all, is
     * stored and returned unchanged.
     */
    private String returnTime;
    /**
     * status, statusCode and code are three separate fields with no link in this class, so setting
     * one never updates or checks the others, and a caller can find any mix of them set or null.
     */
    private String status;
    private String statusCode;
    /**
     * A count held as text, so a caller that needs a number must parse it; Integer.parseInt would
     * throw NumberFormatException for null, for an empty string, or for decimal text such as 3.0.
     */
    private String totalNum;

    /**
     * Returns whatever was last passed to setAddition, or null when that setter was never called
     * on this instance.
     */
    public String getAddition() {
        return addition;
    }

    /**
     * Stores the argument as given, with no trimming or null check, and overwrites any earlier
     * value; each envelope setter behaves the same way.
     */
    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the very ObjectBean reference that was stored, not a copy, so setters called on the
     * returned object change the readings this envelope holds. When no object was set this returns
     * null, and a chained call such as getObject().getBmi() then throws NullPointerException.
     */
    public ObjectBean getObject() {
        return object;
    }

    /**
     * Replaces the held reference outright; passing null clears the readings, and the previous
     * ObjectBean stays usable through any other reference a caller kept to it.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Static nested class, so an ObjectBean can be created with new MAllBean.ObjectBean() without
     * any envelope instance, and it keeps no link back to an enclosing MAllBean. It also has only
     * the implicit no-argument constructor, so each reading starts as null until its setter runs.
     */
    public static class ObjectBean {

        /**
         * Each reading is a String whatever it measures, so a value keeps its text exactly as set,
         * including any unit suffix or blank, and comparing readings numerically needs explicit
         * parsing by the caller.
         */
        private String adenovirus;
        private String ascorbicAcid;
        private String ast;
        private String basalMetabolism;
        private String bilirubin;
        /**
         * bloodKetone and ketone further down are two independent fields; nothing copies a value
         * between them.
         */
        private String bloodKetone;
        private String bloodOxygen;
        private String bloodSugar;
        /**
         * Stored independently of weight and fatContent; nothing here derives or recomputes it
         * when those change.
         */
        private String bmi;
        private String boneDensity;
        private String bpm;
        private String bzo;
        private String canidiaalbicans;
        private String chol;
        private String ckmb;
        private String coc;
        private String creatinine;
        /**
         * crp and hscrp are separate fields, and setting either leaves the other as it was.
         */
        private String crp;
        private String cta;
        private String ctni;
        private String cysc;
        private String ddimer;
        /**
         * Kept apart from systolicPressure with no cross-check between the two, so the pair is
         * stored exactly as supplied, even when only one side is set.
         */
        private String diastolicPressure;
        /**
         * A single String, so any series of samples has to be packed into text by whoever sets it;
         * this class does not split, count or bound its entries.
         */
        private String ecgData;
        private String fatContent;
        /**
         * fecalOccultBlood and occultBlood are distinct fields with separate accessors, and
         * neither falls back to the other when null.
         */
        private String fecalOccultBlood;
        private String fev1;
        private String fsh;
        private String fvc;
        private String gpt;
        private String grapeAcid;
        private String hba1c;
        private String hcg;
        private String hcv;
        private String heartRate;
        private String hemoglobin;
        private String highDensityLipoprotein;
        private String hiv;
        private String hp;
        private String hpua;
        private String hscrp;
        /**
         * A separate field from hemoglobin above; the two are never kept in step, so one may be
         * set while the other is null.
         */
        private String hgb;
        private String ketamine;
        private String ketone;
        private String lh;
        private String lowDensityLipoprotein;
        private String lzbd;
        /**
         * mau and microalbumin are independent fields; nothing in the class relates or
         * synchronises them.
         */
        private String mau;
        private String mdma;
        private String methamphetamine;
        private String microalbumin;
        private String morphine;
        private String mpo;
        private String myo;
        private String ngal;
        private String nitrite;
        private String ntprobnp;
        private String occultBlood;
        private String painLevel;
        private String pct;
        private String pef;
        private String ph;
        private String plt;
        private String protein;
        private String saa;
        private String serumAlbumin;
        /**
         * Independent of bilirubin; each has its own accessor pair and neither is derived from the
         * other.
         */
        private String serumBilirubin;
        private String serumCalcium;
        private String serumChlorine;
        private String serumPotassium;
        private String serumPrealbumin;
        private String serumSodium;
        private String spb;
        private String specificGravity;
        private String systolicPressure;
        /**
         * A plain String field like the rest, exposed through getT and setT.
         */
        private String t;
        private String thc;
        private String tp;
        private String triglyceride;
        private String ureaNitrogen;
        private String uricAcid;
        private String urinaryCalcium;
        private String urinaryCalculus;
        private String urine;
        private String vpb;
        private String wbc;
        private String weight;
        private String z;

        /**
         * crpmpohfabp and ctnimyockmb are fields of their own, not built from crp, mpo, hfabp,
         * ctni, myo or ckmb, so setting the combined value leaves the separate ones untouched and
         * the reverse also holds.
         */
        private String crpmpohfabp;

        private String ctnimyockmb;

        /**
         * Its accessors getLpPla2 and setLpPla2 decapitalise to the bean property name lpPla2,
         * matching the field name.
         */
        private String lpPla2;

        private String humanMyeloperoxidase;

        /**
         * The underscore carries into getMultiple_chol and setMultiple_chol, so the bean property
         * name is multiple_chol, unlike the camel-case names elsewhere; renaming the field without
         * its accessors, or the reverse, changes which name bean tools see. These two fields are
         * independent of chol and urine.
         */
        private String multiple_chol;
        private String multiple_urine;
        private String ncov;
        private String hfabp;
        /**
         * The saliva readings are separate from methamphetamine and ketamine, so each source keeps
         * its own value and a null in one never hides a value in the other.
         */
        private String methamphetamineSaliva;
        private String ketamineSaliva;

        /**
         * The accessors for the last-declared fields come first, and member order has no effect in
         * Java, so a new reading can be added anywhere as long as it gets a matching get/set pair
         * named after the field.
         */
        public String getHfabp() {
            return hfabp;
        }

        public void setHfabp(String hfabp) {
            this.hfabp = hfabp;
        }

        public String getNcov() {
            return ncov;
        }

        public void setNcov(String ncov) {
            this.ncov = ncov;
        }

        /**
         * The getter name keeps the underscore, so the derived property name is multiple_chol
         * rather than a camel-case form.
         */
        public String getMultiple_chol() {
            return multiple_chol;
        }

        public void setMultiple_chol(String multiple_chol) {
            this.multiple_chol = multiple_chol;
        }

        /**
         * Returns the multiple_urine value, which is held apart from urine; reading this never
         * consults urine.
         */
        public String getMultiple_urine() {
            return multiple_urine;
        }

        public void setMultiple_urine(String multiple_urine) {
            this.multiple_urine = multiple_urine;
        }

        public String getHumanMyeloperoxidase() {
            return humanMyeloperoxidase;
        }

        public void setHumanMyeloperoxidase(String humanMyeloperoxidase) {
            this.humanMyeloperoxidase = humanMyeloperoxidase;
        }

        public String getLpPla2() {
            return lpPla2;
        }

        public void setLpPla2(String lpPla2) {
            this.lpPla2 = lpPla2;
        }

        public String getCtnimyockmb() {
            return ctnimyockmb;
        }

        public void setCtnimyockmb(String ctnimyockmb) {
            this.ctnimyockmb = ctnimyockmb;
        }

        /**
         * Returns only the combined field; it does not assemble a value from crp, mpo or hfabp
         * when this one is null.
         */
        public String getCrpmpohfabp() {
            return crpmpohfabp;
        }

        public void setCrpmpohfabp(String crpmpohfabp) {
            this.crpmpohfabp = crpmpohfabp;
        }

        public String getMethamphetamineSaliva() {
            return methamphetamineSaliva;
        }

        public void setMethamphetamineSaliva(String methamphetamineSaliva) {
            this.methamphetamineSaliva = methamphetamineSaliva;
        }

        public String getKetamineSaliva() {
            return ketamineSaliva;
        }

        public void setKetamineSaliva(String ketamineSaliva) {
            this.ketamineSaliva = ketamineSaliva;
        }

        public String getAdenovirus() {
            return adenovirus;
        }

        public void setAdenovirus(String adenovirus) {
            this.adenovirus = adenovirus;
        }

        public String getAscorbicAcid() {
            return ascorbicAcid;
        }

        public void setAscorbicAcid(String ascorbicAcid) {
            this.ascorbicAcid = ascorbicAcid;
        }

        public String getAst() {
            return ast;
        }

        public void setAst(String ast) {
            this.ast = ast;
        }

        public String getBasalMetabolism() {
            return basalMetabolism;
        }

        public void setBasalMetabolism(String basalMetabolism) {
            this.basalMetabolism = basalMetabolism;
        }

        public String getBilirubin() {
            return bilirubin;
        }

        public void setBilirubin(String bilirubin) {
            this.bilirubin = bilirubin;
        }

        public String getBloodKetone() {
            return bloodKetone;
        }

        public void setBloodKetone(String bloodKetone) {
            this.bloodKetone = bloodKetone;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(String bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(String bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        /**
         * Returns the stored text even when weight has changed since bmi was set, because the two
         * are stored apart.
         */
        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getBoneDensity() {
            return boneDensity;
        }

        public void setBoneDensity(String boneDensity) {
            this.boneDensity = boneDensity;
        }

        public String getBpm() {
            return bpm;
        }

        public void setBpm(String bpm) {
            this.bpm = bpm;
        }

        public String getBzo() {
            return bzo;
        }

        public void setBzo(String bzo) {
            this.bzo = bzo;
        }

        public String getCanidiaalbicans() {
            return canidiaalbicans;
        }

        public void setCanidiaalbicans(String canidiaalbicans) {
            this.canidiaalbicans = canidiaalbicans;
        }

        public String getChol() {
            return chol;
        }

        public void setChol(String chol) {
            this.chol = chol;
        }

        public String getCkmb() {
            return ckmb;
        }

        public void setCkmb(String ckmb) {
            this.ckmb = ckmb;
        }

        public String getCoc() {
            return coc;
        }

        public void setCoc(String coc) {
            this.coc = coc;
        }

        public String getCreatinine() {
            return creatinine;
        }

        public void setCreatinine(String creatinine) {
            this.creatinine = creatinine;
        }

        public String getCrp() {
            return crp;
        }

        public void setCrp(String crp) {
            this.crp = crp;
        }

        public String getCta() {
            return cta;
        }

        public void setCta(String cta) {
            this.cta = cta;
        }

        public String getCtni() {
            return ctni;
        }

        public void setCtni(String ctni) {
            this.ctni = ctni;
        }

        public String getCysc() {
            return cysc;
        }

        public void setCysc(String cysc) {
            this.cysc = cysc;
        }

        public String getDdimer() {
            return ddimer;
        }

        public void setDdimer(String ddimer) {
            this.ddimer = ddimer;
        }

        public String getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        /**
         * Returns the packed text unchanged, so any parsing of the series belongs to the caller.
         */
        public String getEcgData() {
            return ecgData;
        }

        public void setEcgData(String ecgData) {
            this.ecgData = ecgData;
        }

        public String getFatContent() {
            return fatContent;
        }

        public void setFatContent(String fatContent) {
            this.fatContent = fatContent;
        }

        public String getFecalOccultBlood() {
            return fecalOccultBlood;
        }

        public void setFecalOccultBlood(String fecalOccultBlood) {
            this.fecalOccultBlood = fecalOccultBlood;
        }

        public String getFev1() {
            return fev1;
        }

        public void setFev1(String fev1) {
            this.fev1 = fev1;
        }

        public String getFsh() {
            return fsh;
        }

        public void setFsh(String fsh) {
            this.fsh = fsh;
        }

        public String getFvc() {
            return fvc;
        }

        public void setFvc(String fvc) {
            this.fvc = fvc;
        }

        public String getGpt() {
            return gpt;
        }

        public void setGpt(String gpt) {
            this.gpt = gpt;
        }

        public String getGrapeAcid() {
            return grapeAcid;
        }

        public void setGrapeAcid(String grapeAcid) {
            this.grapeAcid = grapeAcid;
        }

        public String getHba1c() {
            return hba1c;
        }

        public void setHba1c(String hba1c) {
            this.hba1c = hba1c;
        }

        public String getHcg() {
            return hcg;
        }

        public void setHcg(String hcg) {
            this.hcg = hcg;
        }

        public String getHcv() {
            return hcv;
        }

        public void setHcv(String hcv) {
            this.hcv = hcv;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public String getHemoglobin() {
            return hemoglobin;
        }

        public void setHemoglobin(String hemoglobin) {
            this.hemoglobin = hemoglobin;
        }

        public String getHighDensityLipoprotein() {
            return highDensityLipoprotein;
        }

        public void setHighDensityLipoprotein(String highDensityLipoprotein) {
            this.highDensityLipoprotein = highDensityLipoprotein;
        }

        public String getHiv() {
            return hiv;
        }

        public void setHiv(String hiv) {
            this.hiv = hiv;
        }

        public String getHp() {
            return hp;
        }

        public void setHp(String hp) {
            this.hp = hp;
        }

        public String getHpua() {
            return hpua;
        }

        public void setHpua(String hpua) {
            this.hpua = hpua;
        }

        public String getHscrp() {
            return hscrp;
        }

        public void setHscrp(String hscrp) {
            this.hscrp = hscrp;
        }

        /**
         * Reads only hgb; a value set through setHemoglobin is not visible here.
         */
        public String getHgb() {
            return hgb;
        }

        public void setHgb(String hgb) {
            this.hgb = hgb;
        }

        public String getKetamine() {
            return ketamine;
        }

        public void setKetamine(String ketamine) {
            this.ketamine = ketamine;
        }

        public String getKetone() {
            return ketone;
        }

        public void setKetone(String ketone) {
            this.ketone = ketone;
        }

        public String getLh() {
            return lh;
        }

        public void setLh(String lh) {
            this.lh = lh;
        }

        public String getLowDensityLipoprotein() {
            return lowDensityLipoprotein;
        }

        public void setLowDensityLipoprotein(String lowDensityLipoprotein) {
            this.lowDensityLipoprotein = lowDensityLipoprotein;
        }

        public String getLzbd() {
            return lzbd;
        }

        public void setLzbd(String lzbd) {
            this.lzbd = lzbd;
        }

        public String getMau() {
            return mau;
        }

        public void setMau(String mau) {
            this.mau = mau;
        }

        public String getMdma() {
            return mdma;
        }

        public void setMdma(String mdma) {
            this.mdma = mdma;
        }

        public String getMethamphetamine() {
            return methamphetamine;
        }

        public void setMethamphetamine(String methamphetamine) {
            this.methamphetamine = methamphetamine;
        }

        public String getMicroalbumin() {
            return microalbumin;
        }

        public void setMicroalbumin(String microalbumin) {
            this.microalbumin = microalbumin;
        }

        public String getMorphine() {
            return morphine;
        }

        public void setMorphine(String morphine) {
            this.morphine = morphine;
        }

        public String getMpo() {
            return mpo;
        }

        public void setMpo(String mpo) {
            this.mpo = mpo;
        }

        public String getMyo() {
            return myo;
        }

        public void setMyo(String myo) {
            this.myo = myo;
        }

        public String getNgal() {
            return ngal;
        }

        public void setNgal(String ngal) {
            this.ngal = ngal;
        }

        public String getNitrite() {
            return nitrite;
        }

        public void setNitrite(String nitrite) {
            this.nitrite = nitrite;
        }

        /**
         * Returns the raw string; a caller that needs a number must parse it and handle null or
         * non-numeric text itself.
         */
        public String getNtprobnp() {
            return ntprobnp;
        }

        public void setNtprobnp(String ntprobnp) {
            this.ntprobnp = ntprobnp;
        }

        public String getOccultBlood() {
            return occultBlood;
        }

        public void setOccultBlood(String occultBlood) {
            this.occultBlood = occultBlood;
        }

        public String getPainLevel() {
            return painLevel;
        }

        public void setPainLevel(String painLevel) {
            this.painLevel = painLevel;
        }

        public String getPct() {
            return pct;
        }

        public void setPct(String pct) {
            this.pct = pct;
        }

        public String getPef() {
            return pef;
        }

        public void setPef(String pef) {
            this.pef = pef;
        }

        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public String getPlt() {
            return plt;
        }

        public void setPlt(String plt) {
            this.plt = plt;
        }

        public String getProtein() {
            return protein;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public String getSaa() {
            return saa;
        }

        public void setSaa(String saa) {
            this.saa = saa;
        }

        public String getSerumAlbumin() {
            return serumAlbumin;
        }

        public void setSerumAlbumin(String serumAlbumin) {
            this.serumAlbumin = serumAlbumin;
        }

        public String getSerumBilirubin() {
            return serumBilirubin;
        }

        public void setSerumBilirubin(String serumBilirubin) {
            this.serumBilirubin = serumBilirubin;
        }

        public String getSerumCalcium() {
            return serumCalcium;
        }

        public void setSerumCalcium(String serumCalcium) {
            this.serumCalcium = serumCalcium;
        }

        public String getSerumChlorine() {
            return serumChlorine;
        }

        public void setSerumChlorine(String serumChlorine) {
            this.serumChlorine = serumChlorine;
        }

        public String getSerumPotassium() {
            return serumPotassium;
        }

        public void setSerumPotassium(String serumPotassium) {
            this.serumPotassium = serumPotassium;
        }

        public String getSerumPrealbumin() {
            return serumPrealbumin;
        }

        public void setSerumPrealbumin(String serumPrealbumin) {
            this.serumPrealbumin = serumPrealbumin;
        }

        public String getSerumSodium() {
            return serumSodium;
        }

        public void setSerumSodium(String serumSodium) {
            this.serumSodium = serumSodium;
        }

        public String getSpb() {
            return spb;
        }

        public void setSpb(String spb) {
            this.spb = spb;
        }

        public String getSpecificGravity() {
            return specificGravity;
        }

        public void setSpecificGravity(String specificGravity) {
            this.specificGravity = specificGravity;
        }

        public String getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        /**
         * Bean introspection maps getT and setT to the single-letter property name t, in the same
         * way getZ and setZ below map to z.
         */
        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getThc() {
            return thc;
        }

        public void setThc(String thc) {
            this.thc = thc;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public String getTriglyceride() {
            return triglyceride;
        }

        public void setTriglyceride(String triglyceride) {
            this.triglyceride = triglyceride;
        }

        public String getUreaNitrogen() {
            return ureaNitrogen;
        }

        public void setUreaNitrogen(String ureaNitrogen) {
            this.ureaNitrogen = ureaNitrogen;
        }

        public String getUricAcid() {
            return uricAcid;
        }

        public void setUricAcid(String uricAcid) {
            this.uricAcid = uricAcid;
        }

        /**
         * Returns urinaryCalcium only; serumCalcium is a separate field with its own accessors.
         */
        public String getUrinaryCalcium() {
            return urinaryCalcium;
        }

        public void setUrinaryCalcium(String urinaryCalcium) {
            this.urinaryCalcium = urinaryCalcium;
        }

        public String getUrinaryCalculus() {
            return urinaryCalculus;
        }

        public void setUrinaryCalculus(String urinaryCalculus) {
            this.urinaryCalculus = urinaryCalculus;
        }

        /**
         * Independent of multiple_urine, which has its own accessors higher up, so both can hold
         * different text at once.
         */
        public String getUrine() {
            return urine;
        }

        public void setUrine(String urine) {
            this.urine = urine;
        }

        public String getVpb() {
            return vpb;
        }

        public void setVpb(String vpb) {
            this.vpb = vpb;
        }

        public String getWbc() {
            return wbc;
        }

        public void setWbc(String wbc) {
            this.wbc = wbc;
        }

        /**
         * Returns the raw text with no unit conversion and no link to bmi or fatContent.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Returns null until setZ has been called on this ObjectBean, like every other reading
         * getter.
         */
        public String getZ() {
            return z;
        }

        /**
         * Like every setter in this class, it accepts null and stores it, so a reading is cleared
         * by passing null.
         */
        public void setZ(String z) {
            this.z = z;
        }
    }
}
