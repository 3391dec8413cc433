/*
 * A sample IBusinessValidator that passes when its constructor string is non-empty. Its error map
 * is never filled, so getFieldErrors returns an empty map.
 */
package com.renvolio.turbo.core.db;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.validation.FieldError;

public class DemoVAlidator implements IBusinessValidator{

    private Map<String, FieldError> errors = new HashMap();
    String s = "";

    public DemoVAlidator(String s){
        this.s = s;
    }

    @Override
    public boolean validate() {

        //validate if business validation is ok
        if(StringUtils.isEmpty(s)){
            return false;
        }
        return true;
    }

    @Override
    public Map<String, FieldError> getFieldErrors() {
        return errors;
    }

    //just for testing
    public static void main(String []arg){
        // abc is non-empty, so this prints the success message.
        DemoVAlidator demoValidator = new DemoVAlidator("abc");
        if(!demoValidator.validate()){
           System.out.println(demoValidator.getFieldErrors());
        }else{
            System.out.println("validate is ok");
        }

    }
}
